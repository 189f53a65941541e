package com.obtafen.torrentsearch.events.data;

/**
 * To differentiate the data type.
 * 
 *
 */
public class DataEvent {
	
	
	
}
