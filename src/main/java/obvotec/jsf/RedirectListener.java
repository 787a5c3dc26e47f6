/*
 * Runs before the render-response phase and checks that the view about to render has its data.
 * Result views need a non-empty resultsBean, and the parameter and method views need uploaded
 * bytes in uploadBean. If that data is missing, it redirects to the start page through
 * JsfUtils.restart instead of rendering.
 */
package obvotec.jsf;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

import obvotec.beans.ResultsBean;
import obvotec.beans.UploadBean;

public class RedirectListener implements PhaseListener {

	private static final long serialVersionUID = -1353494411238473329L;

	@Override
	public void afterPhase(PhaseEvent event) {
	}

	@Override
	public void beforePhase(PhaseEvent event) {
		// At this phase navigation is done, so this is the id of the view that will actually
		// render.
		String viewId = event.getFacesContext().getViewRoot().getViewId();
		boolean restart = false;
		if (JsfUtils.ViewId.RESULTS.equals(viewId)
				|| JsfUtils.ViewId.RESULT_PARAMS.equals(viewId)) {
			ResultsBean rb = JsfUtils.getValue(
					"#{resultsBean}", ResultsBean.class);
			if (rb.isEmpty())
				restart = true;
		} else {
			if (JsfUtils.ViewId.PARAMETERS.equals(viewId)
					|| JsfUtils.ViewId.METHOD.equals(viewId)
					|| JsfUtils.ViewId.PARAMETERS_MC.equals(viewId)) {
				UploadBean ub = JsfUtils.getValue("#{uploadBean}",
						UploadBean.class);
				if (ub.getBytes() == null) {
					restart = true;
				}
			}
		}

		// Views not named in ViewId are never redirected.
		if (restart) {
			JsfUtils.restart();
			event.getFacesContext().responseComplete();
		}
	}

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.RENDER_RESPONSE;
	}

}
