/*
 * Serializable holder for one bio parsed by Gson from the trending asset file, with its text, an
 * id and two more string fields; toString prints all four.
 */
package com.zenrafen.instabio.model;

import java.io.Serializable;

public class PopularBioModel implements Serializable{

	private String bio_text;

	private String id;

	private String girl;

	private String boy;

	public String getBio_text ()
	{
		return bio_text;
	}

	public void setBio_text (String bio_text)
	{
		this.bio_text = bio_text;
	}

	public String getId ()
	{
		return id;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public String getGirl ()
	{
		return girl;
	}

	public void setGirl (String girl)
	{
		this.girl = girl;
	}

	public String getBoy ()
	{
		return boy;
	}

	public void setBoy (String boy)
	{
		this.boy = boy;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [bio_text = "+bio_text+", id = "+id+", girl = "+girl+", boy = "+boy+"]";
	}
}
