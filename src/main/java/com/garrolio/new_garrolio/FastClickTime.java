/*
 * Static click throttles that share one lastClickTime, so the three methods affect each other: a
 * click accepted by isFastClick also restarts the window for isFastDoubleClick. Each method
 * returns true to mean the click should be dropped, within 2000, 1500 or 500 ms. For example,
 * after a click accepted at t=1000, isFastHomeClick at 2200 gives 1200 < 1500 and returns true.
 * lastClickTime starts at 0, so the first call returns false.
 */
package com.garrolio.new_garrolio;

/**
 * 防止手快有多次click产生。
 * 原理是判断如果超过设定的若干毫秒则会生产click事件，否则不产生
 */ 

public class FastClickTime {
	
	private static long lastClickTime;
	
	@SuppressWarnings("unused")
	public static boolean isFastDoubleClick() {
	        long time = System.currentTimeMillis();   
	        long timeD = time - lastClickTime;   
	        if ( timeD < 2000) {   
	            // A rejected click keeps the time of the last accepted one, so every click inside
	            // the window counts as fast.
	            return true;   
	        }
	        else{
	        	lastClickTime = time;
	        	return false;
	        } 
	}
	
	@SuppressWarnings("unused")
	public static boolean isFastHomeClick() {
	        long time = System.currentTimeMillis();   
	        long timeD = time - lastClickTime;   
	        if ( timeD < 1500) {   
	            return true;   
	        }
	        else{
	        	lastClickTime = time;
	        	return false;
	        } 
	}

    @SuppressWarnings("unused") 
	public static boolean isFastClick() {   
	        long time = System.currentTimeMillis();   
	        long timeD = time - lastClickTime;   
		if ( timeD < 500) {   
		    return true;   
		}
		else{
			lastClickTime = time;
	        return false;   
		} 
	} 
}
