/*
 * Suggests a profile name that is not already in use. It seeds the base class from a template
 * property, collects taken names from the registered profiles and from subfolders of the default
 * profile home, joins them with the inherited separator, and hands them to the base class before
 * asking it for a suggestion.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.WASUtilities;
import com.ibm.ws.profile.defaulters.UniqueTokenCreatorDefaulter;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;
import com.ibm.wsspi.profile.WSProfile;
import com.ibm.wsspi.profile.WSProfileException;

import java.io.File;
import java.util.List;

/*
 * This class will return the default profile name.
 * 
 */
public class WBSFProfileNameDefaulter extends UniqueTokenCreatorDefaulter {

	public boolean runDefaulter() throws Exception {

		setSeed(WBSFProfileUtils
				.fetchProperty("wbsfabricTemplate.default.profile"));

		// Get all the existing profile names...
		String profileNameTokens = "";

		List profilesList;

		try {
			profilesList = WSProfile.listAllProfileNames();
		} catch (WSProfileException e) {
			// If the profile registry cannot be read, only folder names count as taken.
			profilesList = null;
		}

		if (profilesList != null) {
			for (int i = 0; i < profilesList.size(); i++) {
				String profileName = (String) profilesList.get(i);
				profileNameTokens = addToken(profileNameTokens, getTokensSeparator(), profileName);
			}
		}

		// Also treat the folders in the default profile home as taken names.
		File profileHome = new File(WASUtilities
				.getWASProperty("WS_WSPROFILE_DEFAULT_PROFILE_HOME")
				.trim());

		if (profileHome.isDirectory()) {
			File[] profileFolders = profileHome.listFiles();

			for (int j = 0; j < profileFolders.length; j++) {
				// Plain files in the profile home are ignored; only directories block a name.
				if (profileFolders[j].isDirectory()) {
					String folderName = profileFolders[j].getName();
					profileNameTokens = addToken(profileNameTokens, getTokensSeparator(), folderName);
				}
			}
		}

		setExistingTokens(profileNameTokens);
		// The boolean returned is the base class's own result.
		return generateSuggestion();
	}

}
