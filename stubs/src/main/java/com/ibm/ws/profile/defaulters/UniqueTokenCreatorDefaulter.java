package com.ibm.ws.profile.defaulters;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the profile management tool's defaulter that suggests a name no existing token
 * uses: the seed followed by the first number that gives a free name.
 */
public abstract class UniqueTokenCreatorDefaulter extends GenericDefaulter {
	private static final String SEPARATOR = ";";
	private String seed;
	private String existingTokens = "";

	public void setSeed(String seed) {
		this.seed = seed;
	}

	public String getTokensSeparator() {
		return SEPARATOR;
	}

	public String addToken(String tokens, String separator, String token) {
		return tokens.length() == 0 ? token : tokens + separator + token;
	}

	public void setExistingTokens(String tokens) {
		existingTokens = tokens;
	}

	public boolean generateSuggestion() {
		List taken = Arrays.asList(existingTokens.split(SEPARATOR));
		int i = 1;
		while (taken.contains(seed + i)) {
			i++;
		}
		sDefaultedValue = seed + i;
		return true;
	}
}
