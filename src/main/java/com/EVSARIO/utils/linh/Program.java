/*
 * Holds a program's name with its start and end times as floats.
 */
package com.EVSARIO.utils.linh;

public class Program{
	public String nameProgram;
	public float timeStart; 
	public float timeEnd;
	
	public Program(String name, float start, float end){
		nameProgram = name;
		timeStart = start;
		timeEnd = end;
	}
}
