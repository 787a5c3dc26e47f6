/*
 * Static helpers for code running inside a JSF request: message lookup and formatting, a redirect
 * to the start page, EL evaluation, request attributes, Java serialization, and per-session file
 * storage. persistInSession and loadFromSession send objects through serialize and deserialize
 * into files under a directory named after the HTTP session id in java.io.tmpdir. Every method
 * except serialize and deserialize reads FacesContext.getCurrentInstance(), so it must be called
 * on a thread that is handling a faces request.
 */
package obvotec.jsf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class JsfUtils {

	/**
	 * View ids, compared against the view root's id by RedirectListener to decide whether a view
	 * may render.
	 */
	public static class ViewId {
		public static String RESULTS = "/results.jsp";
		public static String RESULT_PARAMS = "/result-parameters.jsp";
		public static String UPLOAD = "/upload.jsp";
		public static String PARAMETERS = "/parameters.jsp";
		public static String PARAMETERS_MC = "/parameters-mc.jsp";
		public static String METHOD = "/method.jsp";
	}

	/**
	 * Navigation outcome names, kept apart from the view paths in ViewId.
	 */
	public static class Outcome {
		public static String PARAMETERS = "parameters";
		public static String METHOD = "method";
		public static String PARAMETERS_MC = "parametersMc";
		public static String RESULTS = "results";
	}

	/**
	 * Looks up the pattern in the application's message bundle for the current view's locale, so a
	 * missing key throws MissingResourceException; for example, the pattern "{0} of {1}" with
	 * params 3 and 5 gives "3 of 5".
	 */
	public static String format(String key, Object... params) {
		FacesContext ctx = FacesContext.getCurrentInstance();
		ResourceBundle bundle = ResourceBundle.getBundle(ctx.getApplication()
				.getMessageBundle(), ctx.getViewRoot().getLocale());
		String format = bundle.getString(key);
		return MessageFormat.format(format, params);
	}

	public static void restart() {
		FacesContext ctx = FacesContext.getCurrentInstance();
		HttpServletRequest req = (HttpServletRequest) ctx.getExternalContext()
				.getRequest();
		HttpServletResponse resp = (HttpServletResponse) ctx
				.getExternalContext().getResponse();
		try {
			// The target is relative to the web application, so a context path of "/app" gives
			// "/app/jsf/index.jsp".
			resp.sendRedirect(req.getContextPath() + "/jsf/index.jsp");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Tells JSF to skip the rest of the lifecycle so nothing is rendered over the redirect.
		ctx.responseComplete();
	}

	public static <T> T getValue(String expression, Class<T> type) {
		FacesContext ctx = FacesContext.getCurrentInstance();
		ExpressionFactory factory = ctx.getApplication()
				.getExpressionFactory();
		ELContext elctx = ctx.getELContext();
		// The expected type is passed to the factory so EL coerces the value before the cast.
		return type.cast(factory.createValueExpression(elctx, expression, type)
				.getValue(elctx));
	}

	public static Object getRequestAttribute(String attribute) {
		HttpServletRequest req = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		return req.getAttribute(attribute);
	}

	public static boolean containsRequestAttribute(String attribute) {
		HttpServletRequest req = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		Enumeration<?> names = req.getAttributeNames();
		// Compares attribute names one by one with equals, so a null argument never matches.
		while (names.hasMoreElements())
			if (names.nextElement().toString().equals(attribute))
				return true;
		return false;
	}

	/**
	 * Takes the value first and the name second, the reverse of the servlet API's order.
	 */
	public static void setRequestAttribute(Object value, String attribute) {
		HttpServletRequest req = (HttpServletRequest) FacesContext
				.getCurrentInstance().getExternalContext().getRequest();
		req.setAttribute(attribute, value);
	}

	public static void serialize(Object object, OutputStream outputStream) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(
					new BufferedOutputStream(outputStream));
			oos.writeObject(object);
			// Flushing pushes the buffered bytes to the caller's stream, which is left open for
			// the caller to close.
			oos.flush();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Object deserialize(InputStream inputStream) {
		try {
			ObjectInputStream ois = new ObjectInputStream(
					new BufferedInputStream(inputStream));
			// Reads exactly one object; a ClassNotFoundException is wrapped like an I/O failure.
			return ois.readObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static File getSessionDir() {
		// Passing true creates a session if none exists, so the directory always has an id to be
		// named after.
		HttpSession session = (HttpSession) FacesContext.getCurrentInstance()
				.getExternalContext().getSession(true);
		String dir = System.getProperty("java.io.tmpdir") + "/"
				+ session.getId();
		File dirf = new File(dir);
		// The result of mkdir is ignored, so a directory left by an earlier call is reused.
		dirf.mkdir();
		return dirf;
	}

	public static void persistInSession(Object object, String key) {
		try {
			// The key is the file name, so writing the same key again replaces the earlier object.
			FileOutputStream fos = new FileOutputStream(getSessionDir()
					.getAbsolutePath() + "/" + key);
			serialize(object, fos);
			fos.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object loadFromSession(String key) {
		try {
			File f = new File(getSessionDir().getAbsolutePath() + "/" + key);
			// Returns null both when nothing was stored under the key and when null itself was
			// stored.
			if (!f.exists())
				return null;
			FileInputStream fis = new FileInputStream(getSessionDir()
					.getAbsolutePath()
					+ "/" + key);
			Object result = deserialize(fis);
			fis.close();
			return result;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
