/*
 * Decodes one fixed-size bulletin list entry from a byte buffer into an id, a time text and a
 * title text; parseData fills the public fields in place and toString formats them.
 */
package com.quanorio.tougu.modular.data.DataType;

import com.quanorio.tougu.minchart.Utility;

public class BulletinListData {
  /**
   * 89 = 4-byte id + 20 bytes for the time + 65 bytes for the title, matching how far parseData
   * advances.
   */
  public static final int DATA_LENGTH = 89;

  public BulletinListData() {
    super();
  }

  public int i_Id;
  public String i_time;
  public String i_title;
  @Override
  public String toString() {
    return "BulletinListData [i_Id=" + i_Id + ", i_time=" + i_time
        + ", i_title=" + i_title + "]";
  }
  
  public boolean parseData(byte[] bBase, int nOffset) {
    if( bBase == null ) return false;
    if( bBase.length - nOffset < DATA_LENGTH ) return false;
    
    i_Id= Utility.utilFuncByte2int(bBase, nOffset);
    nOffset+=4;
    // Time is read with length 19 but the offset moves 20, so one byte after it is skipped; the
    // title does the same with 64 and 65.
    i_time=Utility.utilFuncUnicodeByte2String(bBase, nOffset, 19);
    nOffset+=20;
    i_title=Utility.utilFuncUnicodeByte2String(bBase, nOffset, 64);
    nOffset+=65;
    
    return true;
  }
}
