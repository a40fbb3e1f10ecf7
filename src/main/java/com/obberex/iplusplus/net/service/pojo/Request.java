package com.obberex.iplusplus.net.service.pojo;

import com.obberex.iplusplus.util.Page;
import com.obberex.iplusplus.util.Validator;

/**
 * Base for every request. The command code, id and password are sent on each call, followed by the
 * Page fields.
 */
public class Request extends Page {

	protected String cmdcode="";
	protected String id="";
	protected String password="";

	public String getCmdcode() {
		return cmdcode;
	}

	public void setCmdcode(String cmdcode) {
		this.cmdcode = cmdcode;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String toString(){
		return "<cmdcode>"+cmdcode+"</cmdcode>"
				+ "<id>"+id+"</id>"
				+ "<password>"+password+"</password>"
				+ super.toString();
	}
	/**
	 * Parameters are sent in a fixed order: cmdcode, id, password (percent-encoded), then the Page
	 * parameters after "&". Subclasses put their own parameters and "&" before this.
	 */
	public String toHttpParam(){
		return "cmdcode="+cmdcode
				+ "&id="+id
				+ "&password="+Validator.encode2GBK(password)
				+ "&"+super.toHttpParam();
		
	}
}
