/*
 * Selects a language-dependent pair of installation components, 18 and 78 for "de" and 72 and 77
 * otherwise, then always reports success as a wrapped true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_130 extends Script {
private static final long serialVersionUID=1l;
	private boolean eval(InstallerContext context, InstallAction action) throws Exception{
	// The check is exact and case-sensitive, so any id other than "de", including "DE", takes the
	// else branch.
	if(context.getLanguageId().equals("de")) {
        context.getInstallationComponentById("18").setSelected(true);
        context.getInstallationComponentById("78").setSelected(true);
    }
    else {
        context.getInstallationComponentById("72").setSelected(true);
        context.getInstallationComponentById("77").setSelected(true);
    }
    // The result never depends on the branch taken.
    return true;
	}
	@Override
	protected Object evaluate(Object params[]) throws Exception {
		return PrimitiveWrapper.wrap(eval(((InstallerContext)params[0]),((InstallAction)params[1])));
	}
}
