/*
 * Base for request/reply bodies. A subclass sets reqBodyLength so a caller can size a buffer, then
 * copyBytesReqBody writes the request and a parseRetBody overload reads the reply.
 */
package com.quanorio.modular.dataRequest;

public abstract class CommonBody
{
	protected int reqBodyLength;
	protected int retBodyLength;

	public int getReqBodyLength()
	{
		return reqBodyLength;
	}

	public int getRetBodyLength()
	{
		return retBodyLength;
	}

	public abstract boolean copyBytesReqBody(byte[] pb, int offset);

	public abstract boolean parseRetBody(byte[] pb, int offset);

	public void clearData()
	{
	}

	/**
	 * Reports success without reading anything unless a subclass overrides it, as JsonFavoriteBody
	 * does.
	 */
	public boolean parseRetBody(byte[] pb, int offset, int length)
	{
		return true;
	}
}
