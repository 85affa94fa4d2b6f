/*
 * Declares a class holding only a main entry point whose body is empty.
 */
package com.example.protocol;

public class FileUploader {

	
	public static  void main(String args[]){
		
	}
}
