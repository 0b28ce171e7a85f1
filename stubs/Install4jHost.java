// Stand-in for the install4j installer runtime, which is served by no registry. An installer built by
// the install4j compiler creates the context and calls each script through the real
// Script.evaluate(Context, Bean, Object[]); this plain host does the same with a context that holds only
// what the scripts call. It is not install4j and never ships in the product jar.
import com.install4j.api.actions.InstallAction;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.beans.Bean;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallationComponentSetup;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.api.screens.Screen;
import com.install4j.runtime.installer.helper.Script;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JCheckBox;

public class Install4jHost {
	public final Map<String, Object> variables = new TreeMap<String, Object>();
	public final Map<String, String> compilerVariables = new TreeMap<String, String>();
	public final Set<String> hiddenScreens = new TreeSet<String>();
	public final Set<String> selectedComponents = new TreeSet<String>();
	public boolean unattended;

	/** Takes the command line's settings: name=value, compiler:name=value, hide=ID, -q. */
	public Install4jHost(String... args) {
		for (String arg : args) {
			String name = arg.substring(0, Math.max(arg.indexOf('='), 0)), value = arg.substring(arg.indexOf('=') + 1);
			if (arg.equals("-q")) {
				unattended = true;
			} else if (name.equals("hide")) {
				hiddenScreens.add(value);
			} else if (name.startsWith("compiler:")) {
				compilerVariables.put(name.substring("compiler:".length()), value);
			} else {
				variables.put(name, value);
			}
		}
	}

	public Object run(String scriptClass) throws Exception {
		Script script = (Script)Class.forName(scriptClass).getDeclaredConstructor().newInstance();
		// Every call on this bean, and on the form environment passed below, throws
		// UnsupportedOperationException, unlike the working objects the install4j runtime hands to
		// scripts.
		Bean bean = proxy(null, InstallerScreen.class, InstallAction.class, UninstallAction.class, FormComponent.class);
		return script.evaluate(context(), bean, new Object[] {proxy(null, FormEnvironment.class), new JCheckBox()});
	}

	private Context context() {
		return proxy((p, method, args) -> {
			switch (method.getName()) {
				case "getLanguageId": return variables.get("sys.languageId");
				case "isUnattended": return unattended;
				case "getBooleanVariable": return Boolean.TRUE.equals(variables.get(args[0])) || "true".equals(variables.get(args[0]));
				case "setVariable": variables.put((String)args[0], args[1]); return null;
				case "getCompilerVariable": return compilerVariables.get(args[0]);
				case "getScreenById": return proxy((s, m, a) -> m.getName().equals("isHidden") ? hiddenScreens.contains(args[0]) : unsupported(m.getName()), Screen.class);
				case "getInstallationComponentById": return proxy((c, m, a) -> {
					if (m.getName().equals("isSelected")) {
						return selectedComponents.contains(args[0]);
					} else if (!m.getName().equals("setSelected")) {
						return unsupported(m.getName());
					} else if ((Boolean)a[0]) {
						selectedComponents.add((String)args[0]);
					} else {
						selectedComponents.remove(args[0]);
					}
					return null;
				}, InstallationComponentSetup.class);
				// Any other Context method throws UnsupportedOperationException here, whereas the
				// install4j runtime context implements these methods and returns real results.
				default: return unsupported(method.getName());
			}
		}, InstallerContext.class, UninstallerContext.class);
	}

	private static Object unsupported(String member) {
		throw new UnsupportedOperationException(member + " is not in the stand-in host");
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(InvocationHandler handler, Class<?>... types) {
		return (T)Proxy.newProxyInstance(Install4jHost.class.getClassLoader(), types,
				handler != null ? handler : (p, m, a) -> unsupported(m.getName()));
	}

	public static void main(String[] args) throws Exception {
		Install4jHost host = new Install4jHost(Arrays.copyOfRange(args, 1, args.length));
		System.out.println("result: " + host.run(args[0]));
		for (Map.Entry<String, Object> variable : host.variables.entrySet()) {
			System.out.println(variable.getKey() + " = " + variable.getValue());
		}
		System.out.println("selected components: " + host.selectedComponents);
	}
}
