/*
 * Drives the running web application over HTTP with one HtmlUnit client, JavaScript off. It first
 * checks that the parameter and result pages send the client back to the index before any upload.
 * It then uploads the sample workbook, checks that a non-numeric weight is rejected, and runs the
 * scheduler for four iterations. show then filters the final schedule by teacher, student, room
 * and group, and the download is read as a zip whose entry names and count are checked. Each step
 * depends on the earlier ones, since the same client carries the uploaded workbook and the run
 * results.
 */
package obvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlRadioButtonInput;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * Walks the wizard in the application that mvn verify starts in Jetty, through its web.xml,
 * faces-config.xml and pages, with the sample workbook.
 */
public class WizardIT {

	/**
	 * The it.url system property can point the test at another server; without it the test uses
	 * port 18080 on localhost.
	 */
	private static final String URL = System.getProperty("it.url", "http://localhost:18080");

	private static HtmlPage click(HtmlPage pPage, String pId) throws Exception {
		return pPage.getHtmlElementById(pId).click();
	}

	private static void type(HtmlPage pPage, String pId, String pValue) {
		((HtmlInput) pPage.getHtmlElementById(pId)).setValue(pValue);
	}

	/** Chooses the display mode, the owner and the owner's id, and shows the results again. */
	private static String show(WebClient pWeb, String pMode, String pOwner, String pMenu, String pId)
			throws Exception {
		HtmlPage page = pWeb.getPage(URL + "/jsf/result-parameters.jsp");
		// Every radio button whose value equals either argument is checked: show(web, "Final",
		// "Teacher", ...) checks the "Final" and the "Teacher" buttons.
		for (HtmlRadioButtonInput radio : page.<HtmlRadioButtonInput>getByXPath("//input[@type='radio']"))
			if (radio.getValueAttribute().equals(pMode) || radio.getValueAttribute().equals(pOwner))
				radio.setChecked(true);
		// A null menu, as for "School", leaves every select as it is.
		if (pMenu != null)
			((HtmlSelect) page.getHtmlElementById(pMenu)).setSelectedAttribute(pId, true);
		return click(page, "f:show").asNormalizedText();
	}

	@Test
	public void walksTheWizard() throws Exception {
		try (WebClient web = new WebClient()) {
			web.getOptions().setJavaScriptEnabled(false);
			// nothing uploaded, no run: back to the start
			HtmlPage page = web.getPage(URL + "/jsf/parameters.jsp");
			assertTrue(page.getUrl().getPath().endsWith("/jsf/index.jsp"));
			page = web.getPage(URL + "/jsf/results.jsp");
			assertTrue(page.getUrl().getPath().endsWith("/jsf/index.jsp"));

			page = web.getPage(URL + "/");
			page = page.getAnchorByText("Start").click();
			((HtmlFileInput) page.getHtmlElementById("f:file"))
					.setFiles(new File("src/test/resources/sample.xml"));
			page = click(page, "f:upload");

			// A non-number comes first so that the validation message can be checked; 300 then
			// replaces it.
			type(page, "f:teacherGap", "many");
			page = click(page, "f:next");
			assertTrue(page.asNormalizedText().contains("'many' must be a number"));
			type(page, "f:teacherGap", "300");
			// a blank weight runs as 0, a blank room count too
			type(page, "f:studentGap", "");
			type(page, "f:numberOfRooms", "");
			page = click(page, "f:next");
			page = click(page, "f:next");
			type(page, "f:iterations", "4");
			String text = click(page, "f:run").asNormalizedText();
			assertTrue(text, text.contains("Final penalty"));
			// A result line reads as subject, teacher, classes joined by ";", then room.
			assertTrue(text, text.contains("MAT - Petras - 1a;1b - room 101 ("));

			text = show(web, "Final", "Teacher", "f:teacher", "Asta");
			assertTrue(text.contains("LIT - Asta") && !text.contains("MAT - "));
			text = show(web, "Final", "Student", "f:student", "Tomas");
			assertTrue(text.contains("ANG - Rita") && !text.contains("FIZ - "));
			text = show(web, "Final", "Room", "f:room", "103");
			assertTrue(text.contains("FIZ - Petras") && !text.contains("LIT - "));
			text = show(web, "Final", "Group", "f:group", "1a");
			// A shared "- 1a;1b -" lesson still passes, because only a lesson of 1b alone contains
			// "- 1b -".
			assertTrue(text.contains("1a") && !text.contains("- 1b -"));
			text = show(web, "Both", "School", null, null);
			assertTrue(text.contains("Initial schedule") && text.contains("Final schedule"));

			List<String> names = new ArrayList<String>();
			try (ZipInputStream zip = new ZipInputStream(
					web.getPage(URL + "/download").getWebResponse().getContentAsStream())) {
				for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
					names.add(e.getName());
			}
			for (String name : new String[] { "Summary_MC.xml", "Analisis_MC.xml", "students_best/Ona.xml",
					"teachers_best/Rita.xml", "rooms_best/101.xml" })
				assertTrue(name, names.contains(name));
			// The five names only spot-check the archive, which must hold exactly 20 entries.
			assertEquals(20, names.size());
		}
	}
}
