/*
 * Holds one app entry for the unlocked-app list: its label, package name, an optional icon and the
 * status value read from the database.
 */
package com.telterio.unlockedapp;

import android.graphics.drawable.Drawable;

public class UnlockAppData
{
	/**
	 * Entries built from database rows never set this, because the adapter loads icons from
	 * PackageManager.
	 */
	private Drawable icon;
	private String   a_name;
	private String   a_pakagename;
	/**
	 * Stays 0 when built with the no-argument constructor and never set.
	 */
	private int  status;

	public UnlockAppData()
	{

	}



	public UnlockAppData(Drawable icon, String a_name, String pakagename, int statusapp)
	{
		this.icon = icon;
		this.a_name = a_name;
		this.a_pakagename = pakagename;
		this.status = statusapp;

	}


	public Drawable getIcon()
	{
		return icon;
	}

	public void setIcon(Drawable icon)
	{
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

	/**
	 * Rows from the database hold 1 or 2.
	 */
	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

}
