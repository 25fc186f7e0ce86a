package profiletool;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.validators.GenericValidator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Example that does the profile management tool's part, and no more, for the plug-in: the tool
 * itself cannot be had. It sets each argument (-name value, or a bare -augment or -create) as a
 * system property, runs the plug-in's defaulter of each argument that was not given, then its
 * validators, loading both by class name. It exits 1 when a validator fails.
 */
public class ProfileTool {
	private static final String PLUGIN = "com.ibm.wbsf.profile.";

	/** Argument and its defaulter; fabricDbType comes before the defaulters that read it. */
	private static final String[][] DEFAULTERS = {
			{ "fabricDbType", "WBSFDbTypeDefaulter" },
			{ "fabricDbName", "WBSFDbNameDefaulter" },
			{ "fabricDbHostName", "WBSFDbHostNameDefaulter" },
			{ "fabricDbServerPort", "WBSFDbServerPortDefaulter" },
			{ "fabricDbDriverType", "WBSFDbDriverTypeDefaulter" },
			{ "fabricDbJDBCClasspath", "WBSFDbJDBCClasspathDefaulter" },
			{ "fabricDbCreateNew", "WBSFDbCreateNewDefaulter" },
			{ "fabricDbCommonForME", "WBSFDbCommonForMEDefaulter" },
			{ "fabricFileStoreForME", "WBSFFileStoreForMEDefaulter" },
			{ "fabricUTECreateNew", "WBSFUTECreateNewDefaulter" },
			{ "dbType", "DbTypeDefaulter" },
			{ "dbName", "DbNameDefaulter" },
			{ "dbAlreadyConfigured", "DbAlreadyConfiguredDefaulter" },
			{ "enableAdminSecurity", "WBSFEnableAdminSecurityDefaulter" },
			{ "profileName", "WBSFProfileNameDefaulter" } };

	/** Validator and the argument it is handed, if any. */
	private static final String[][] VALIDATORS = {
			{ "FabricDbNameValidator", null },
			{ "WBSFAdminUserNameValidator", "adminUserName" },
			{ "WBSFAdminPasswordValidator", "adminPassword" },
			{ "WBSFFileStoreForMEValidator", "fabricFileStoreForME" },
			{ "WBSFServerNotRunningValidator", null },
			{ "FabricDBConnectionValidator", null } };

	public static void main(String[] args) throws Exception {
		Map given = new LinkedHashMap();
		for (int i = 0; i < args.length; i++) {
			String name = args[i].substring(1);
			boolean bare = i + 1 == args.length || args[i + 1].startsWith("-");
			given.put(name, bare ? "true" : args[++i]);
			System.setProperty(name, (String) given.get(name));
			System.out.println(name + " = " + given.get(name) + " (given)");
		}
		for (int i = 0; i < DEFAULTERS.length; i++) {
			String name = DEFAULTERS[i][0];
			GenericDefaulter defaulter = (GenericDefaulter) Class.forName(PLUGIN + "defaulters." + DEFAULTERS[i][1])
					.getDeclaredConstructor().newInstance();
			if (!given.containsKey(name) && defaulter.doIRun() && defaulter.runDefaulter()) {
				System.setProperty(name, defaulter.getDefaultedValue());
				System.out.println(name + " = " + defaulter.getDefaultedValue() + " (defaulted)");
			}
		}
		boolean passed = true;
		for (int i = 0; i < VALIDATORS.length; i++) {
			GenericValidator validator = (GenericValidator) Class.forName(PLUGIN + "validators." + VALIDATORS[i][0])
					.getDeclaredConstructor().newInstance();
			String key = VALIDATORS[i][1];
			if (key != null) {
				validator.setValidatorArg(key, System.getProperty(key));
			}
			if (!validator.doIRun()) {
				System.out.println(VALIDATORS[i][0] + ": skipped");
			} else if (validator.runValidator()) {
				System.out.println(VALIDATORS[i][0] + ": passed");
			} else {
				System.out.println(VALIDATORS[i][0] + ": failed: " + validator.getErrorOutput());
				passed = false;
			}
		}
		System.exit(passed ? 0 : 1);
	}
}
