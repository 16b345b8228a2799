/*
 * Plain holder for one app entry: an icon, a display name, a package name and an int status, with
 * getters and setters that store values as given without checks. The adapter reads the name and
 * the package name, and a package name of "SPACE" marks a row that shows only a header.
 */
package com.dalvanex.designdemo;

import android.graphics.drawable.Drawable;

public class Applications
{

	private Drawable icon;
	private String a_name;
	private String a_pakagename;
	private int status;
	public Applications() {
		super();
	}
	public Applications(Drawable icon,
			String a_name, String pakagename,int statusapp)
	{
		super();
		this.icon = icon;
		this.a_name =a_name;
		this.a_pakagename = pakagename;
		this.status=statusapp;
	}
	public Drawable getIcon() {
		return icon;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	
	public String getName()
	{
		return a_name;
	}
	public void setName(String a_name)
	{
		this.a_name = a_name;
	}
	public String getA_pakagename()
	{
		return a_pakagename;
	}
	public void setA_pakagename(String a_pakagename)
	{
		this.a_pakagename = a_pakagename;
	}
	public int getStatus()
	{
		return status;
	}
	public void setStatus(int status)
	{
		this.status = status;
	}
	
	
	
	
}
