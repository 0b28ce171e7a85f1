/*
 * Form component condition that ignores all four of its arguments and returns true only when the
 * installer runs on macOS.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import javax.swing.JCheckBox;

public class I4jScript_Internal_134 extends Script {
private static final long serialVersionUID=1l;
	private boolean eval(InstallerContext context, FormComponent component, FormEnvironment environment, JCheckBox comp) throws Exception{
		return Util.isMacOS();
	}
	@Override
	protected Object evaluate(Object params[]) throws Exception {
		// All four params entries are cast even though eval uses none of them, so a mistyped entry
		// still throws a ClassCastException.
		return PrimitiveWrapper.wrap(eval(((InstallerContext)params[0]),((FormComponent)params[1]),((FormEnvironment)params[2]),((JCheckBox)params[3])));
	}
}
