/*
 * Groups a channel name with its program list; the icon URL is fixed rather than taken from
 * arguments.
 */
package com.EVSARIO.utils.linh;

import java.util.ArrayList;

public class ChanelTV {
	public String name;
	public ArrayList<Program> myProgram;
	public String iconUrl;
	
	public ChanelTV(String name, ArrayList<Program> mPro){
		this.name = name;
		this.myProgram = mPro;
		this.iconUrl = "http://media.example/channels_thumbs/schedule_notice.jpg";
	}
}
