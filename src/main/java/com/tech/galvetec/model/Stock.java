package com.tech.galvetec.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Stock extends EntityBase implements Serializable {
	 
	public String name;
	 
	public String code;
	 
	public String queryCode;
	 
	public String stock_type;
	 
	public String ncode; 
	 
	public String zqlb; 
	 
	public String mergetext;

	public String getZqlb() {
		return zqlb;
	}

	public void setZqlb(String zqlb) {
		this.zqlb = zqlb;
	}

	public Stock() {
	}
	
	/**
	 * Splits the "text" field on runs of whitespace. The first token becomes the code, the last
	 * the query code, and the tokens in between become the name. For example, "A B C D" gives code
	 * "A", name "BC" and query code "D". Text with fewer than two tokens makes tokens[1] throw.
	 */
	public Stock(JSONObject jo) {
		String s = jo.optString("text");
		String[] tokens = s.split("\\s+");
		int i=1;
		int tokenCount = tokens.length;
		this.code = tokens[0];
		// With four or more tokens the middle tokens are joined without spaces. With two or three,
		// the second token is the name, so with two tokens the name equals the query code.
		if(tokenCount>3){
			this.name = "";
			while(i<=tokenCount-2){
				this.name = this.name +tokens[i++];
			} 
		}else{
			this.name = tokens[1];
		}
		
		this.queryCode = tokens[tokenCount-1];
		this.mergetext = this.code+this.name+this.queryCode;
	}

	public String getStock_type() {
		return stock_type;
	}

	public void setStock_type(String stock_type) {
		this.stock_type = stock_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getQueryCode() {
		return queryCode;
	}

	public void setQueryCode(String queryCode) {
		this.queryCode = queryCode;
	}

	/**
	 * Derived from code on every call and ignores the ncode field. If the first two digits exceed
	 * 40 the code gets "1" in front, otherwise "0": "600000" gives "1600000" and "000001" gives
	 * "0000001". A one-character code, or one whose first two characters are not digits, throws.
	 */
	public String getNcode() {
		String ncode = this.code;
		if(this.code!=null&&!"".equals(code)){
			String _pre = code.substring(0, 2);
			ncode = Integer.parseInt(_pre) > 40 ? "1"+this.code : "0"+this.code; 
		} 
		return ncode;
	}

	public void setNcode(String ncode) {
		this.ncode = ncode;
	}

	public String getMergeText() {
		return mergetext;
	}

	public void setMergeText(String mergetxt) {
		this.mergetext = mergetxt;
	}

}
