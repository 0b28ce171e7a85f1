/*
 * Uninstall action condition that returns the cleanuninstall variable as its wrapped result.
 */
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_140 extends Script {
private static final long serialVersionUID=1l;
	private boolean eval(UninstallerContext context, UninstallAction action) throws Exception{
		return context.getBooleanVariable("cleanuninstall");
	}
	@Override
	protected Object evaluate(Object params[]) throws Exception {
		// The params entries are cast by position, and eval does not use the action.
		return PrimitiveWrapper.wrap(eval(((UninstallerContext)params[0]),((UninstallAction)params[1])));
	}
}
