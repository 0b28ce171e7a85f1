/*
 * Action condition that is true only when the executeLauncherAction variable is true and the
 * installer is running interactively rather than unattended.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_138 extends Script {
private static final long serialVersionUID=1l;
	private boolean eval(InstallerContext context, InstallAction action) throws Exception{
		// Because of short-circuit evaluation, isUnattended is queried only when the variable is
		// true.
		if (context.getBooleanVariable("executeLauncherAction") && !context.isUnattended()) {
            return true;
        }
        return false;
	}
	@Override
	protected Object evaluate(Object params[]) throws Exception {
		return PrimitiveWrapper.wrap(eval(((InstallerContext)params[0]),((InstallAction)params[1])));
	}
}
