/*
 * Holds the title and description for one settings list row.
 */
package com.telterio.settings;

public class Weather {

	public String  discpration;
	public String title;


	public Weather()
	{
		super();
	}

	public Weather(String dis, String title)
	{
		super();
		this.discpration = dis;
		this.title = title;

	}
}
