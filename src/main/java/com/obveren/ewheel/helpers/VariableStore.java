package com.obveren.ewheel.helpers;

public class VariableStore {
	
	protected VariableStore() {}
	
	// The system property ewheel.api points the app at another server, such as a stand-in on this machine.
	private String ProdURL = System.getProperty("ewheel.api", "https://eggwheel.example/ashx/ewApi.ashx");
	public String authkey = "YOUR_AUTH_KEY";
	
	private static VariableStore mInstance;
	
	/**
	 * Synchronized so that calls racing on first use still create only one instance.
	 */
	public static synchronized VariableStore getInstance(){
	    if(mInstance == null){
	        mInstance = new VariableStore();        
	    }
	    return mInstance;
	  }
	
	public String APIUrl() { return ProdURL; }
}
