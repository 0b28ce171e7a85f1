/*
 * Screen condition that, when screen 4 is hidden, fills in the program group name variable and
 * yields false; otherwise it yields the negation of sys.confirmedUpdateInstallation.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_132 extends Script {
private static final long serialVersionUID=1l;
	private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception{
        // If screen 4 is hidden, set the program group name and continue without user intervention.
        if (context.getScreenById("4").isHidden()) {
        	// The variable is written only on the hidden path, so a visible screen leaves
        	// sys.programGroupName untouched.
        	context.setVariable("sys.programGroupName", "Leisenfels Data Digester");
            return false;
        }
        return !context.getBooleanVariable("sys.confirmedUpdateInstallation");
	}
	@Override
	protected Object evaluate(Object params[]) throws Exception {
		return PrimitiveWrapper.wrap(eval(((InstallerContext)params[0]),((InstallerScreen)params[1])));
	}
}
