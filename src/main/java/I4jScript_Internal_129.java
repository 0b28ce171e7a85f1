/*
 * Action script that marks two installation components as selected and picks the pair by language:
 * "de" selects components 18 and 78, and any other language selects 72 and 77.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_129 extends Script {
private static final long serialVersionUID=1l;
	private void eval(InstallerContext context, InstallerScreen screen) throws Exception {
	    // It only ever selects: the components of the other pair are not deselected here, so
	    // earlier selections stay as they were.
	    if(context.getLanguageId().equals("de")) {
	        context.getInstallationComponentById("18").setSelected(true);
	        context.getInstallationComponentById("78").setSelected(true);
	    }
	    else {
	        context.getInstallationComponentById("72").setSelected(true);
	        context.getInstallationComponentById("77").setSelected(true);
	    }
	}
	@Override
	protected Object evaluate(Object params[]) throws Exception {
		eval(((InstallerContext)params[0]),((InstallerScreen)params[1]));
		return null;
	}
}
