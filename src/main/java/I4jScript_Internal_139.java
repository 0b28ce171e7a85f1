/*
 * Uninstall condition that yields true only in an interactive run, when an evaluation license file
 * exists under the user's home directory and a short read from a fixed web address succeeds in
 * time; the probe's success is passed back through a shared Vector.
 */
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class I4jScript_Internal_139 extends Script {
private static final long serialVersionUID=1l;
	private boolean eval(UninstallerContext context, UninstallAction action) throws Exception {
		if (!context.isUnattended()) {
            String installationDir = System.getProperty("user.home");
            String fileSeparator = File.separator;
            String applicationShortName = context.getCompilerVariable("sys.shortName");
            // Builds home/.shortName-version/license/evaluation.txt with the version's trailing
            // digits replaced by x; for example, home /home/u, short name app and version 2.3 give
            // /home/u/.app-2.x/license/evaluation.txt.
            File licenseFile = new File(installationDir + (installationDir.endsWith(fileSeparator) ? "" : fileSeparator) + "." + applicationShortName + '-' + context.getCompilerVariable("sys.version").replaceFirst("([0-9]+$)", "x") + fileSeparator + "license" + fileSeparator + "evaluation.txt");
            // True only if an evaluation license file exists and the network can be reached in time
            if (licenseFile.exists() && licenseFile.isFile()) {
                final int timeout = 5000;
                // A synchronized list used as a flag that the helper thread can set; if it stays
                // empty, no read succeeded.
                final Vector<Boolean> performed = new Vector<Boolean>(0);
                Runnable r = new Runnable() {
                    public void run() {
                        try {
                            InputStream inputStream = new URL("http://www.google.de").openStream();
                            inputStream.read(new byte[10]);
                            inputStream.close();
                            performed.addElement(Boolean.valueOf(true));
                        } catch (Exception e) {
                        }
                    }
                };
                // On the event dispatch thread the probe runs inline, so the 5000 ms join limit
                // does not apply there.
                if (SwingUtilities.isEventDispatchThread()) {
                    r.run();
                } else {
                    Thread thr = new Thread(r);
                    thr.setPriority(Thread.MIN_PRIORITY);
                    thr.start();
                    try {
                        thr.join(timeout);
                    } catch (Exception e) {
                    }
                }
                // Any exception, or a probe that has not finished in time, leaves the list empty
                // and gives false.
                return !performed.isEmpty();
            }
        } 
        return false;
	}
	@Override
	protected Object evaluate(Object params[]) throws Exception {
		return PrimitiveWrapper.wrap(eval(((UninstallerContext)params[0]),((UninstallAction)params[1])));
	}
}
