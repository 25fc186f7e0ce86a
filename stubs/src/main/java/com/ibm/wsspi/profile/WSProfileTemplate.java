package com.ibm.wsspi.profile;

import java.io.File;

/**
 * Stand-in for a profile template: its type is the name of the template's folder (default, dmgr,
 * managed).
 */
public class WSProfileTemplate {
	private final File templateFolder;

	public WSProfileTemplate(String templatePath) {
		templateFolder = new File(templatePath);
	}

	public String getType() {
		return templateFolder.getName();
	}
}
