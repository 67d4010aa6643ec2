package com.quanorio.tougu.modular.dataRequest;

/**
 * Common data for communication
 *
 */
public abstract class CommonBody {
    // Request data length
	protected int reqBodyLength = 0;
	/**
	 * Subclasses set this in their constructor or in initReqLength, and several copyBytesReqBody
	 * versions check the output space against it.
	 */
	public int getReqBodyLength() {
		return reqBodyLength;
	}

	// Return data length
	protected int retBodyLength = 0;
	public int getRetBodyLength() {
		return retBodyLength;
	}

	/**
	 * Copy to data body
	 * @param obBase 	Data body
	 * @param offset    Offset
	 * @return Success or not
	 */
    abstract public boolean copyBytesReqBody(byte[] obBase, int offset);

    /**
     * Parse data body
     * @param ibBase	Data body
     * @param iOffSet   Offset
     * @return Success or not
     */
    abstract public boolean parseRetBody(byte[] ibBase, int iOffSet);

    /**
     * Parse data body
     * @param ibBase			Data body
     * @param iOffSet        	Offset
     * @param iActualRetLength  Length
     * @return Success or not
     */
    public boolean parseRetBody(byte[] ibBase, int iOffSet, int iActualRetLength){
        // By default this ignores the data and reports success. Bodies that need the actual reply
        // length override this overload.
        return true;
    }
    
    /**
     * Does nothing by default.
     */
    public void clearData(){
    	
    }
}
