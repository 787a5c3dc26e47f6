/*
 * Serves the results bean's data as a zip download: on GET it builds a FacesContext, looks up the
 * bean through EL, writes the bean's zip bytes to the response as an attachment, then releases the
 * context.
 */
package obvotec.servlet;

import java.io.IOException;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import obvotec.beans.ResultsBean;

public class DownloadServlet extends HttpServlet {

	private static final long serialVersionUID = 5848125646244268750L;
	/**
	 * Sent unquoted in Content-Disposition, so the name must stay free of spaces, quotes and
	 * semicolons.
	 */
	private static final String FILE_NAME = "MC.zip";

	@Override
	protected void doGet(HttpServletRequest pReq, HttpServletResponse pResp)
			throws ServletException, IOException {

		// A plain servlet request has no FacesContext, so one is made for it and released at the end.
		FacesContext ctx = ((FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY))
				.getFacesContext(getServletContext(), pReq, pResp, ((LifecycleFactory) FactoryFinder
						.getFactory(FactoryFinder.LIFECYCLE_FACTORY)).getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
		ExpressionFactory f = ctx.getApplication().getExpressionFactory();
		ELContext elctx = ctx.getELContext();
		// Resolve the managed results bean through EL
		ResultsBean resultsBean = (ResultsBean) f
				.createValueExpression(elctx, "#{resultsBean}",
						ResultsBean.class).getValue(elctx);
		// The whole archive is held in memory as one array, so its exact size is known before any
		// byte is sent.
		byte[] zip = resultsBean.getAsZip();

		// Headers are set before the body is written, because they cannot change once the output
		// is committed.
		pResp.setContentLength(zip.length);
		pResp.addHeader("Content-Disposition", "attachment; filename="
				+ FILE_NAME);
		pResp.getOutputStream().write(zip);
		ctx.release();
	}

}
