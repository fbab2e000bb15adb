/*
 * Serializable holder of search-filter settings.
 */
package com.nornenix.ssn.model;

import java.io.Serializable;

public class Filtrate implements Serializable {
	private static final long	serialVersionUID	= -7728522598312289247L;

	public String				keyword				= "";

	public String				code				= "";

	public String				standardStatus		= "xxk";

	public String[]				international		= new String[0];

	/**
	 * Starts null, as does organizationStr, while chinaStr starts empty; callers must null-check
	 * these two.
	 */
	public String				internationalStr;

	public String[]				china				= new String[0];

	public String				chinaStr			= "";

	public String[]				organization		= new String[0];

	public String				organizationStr;

	public boolean				isAdvanced			= false;
}
