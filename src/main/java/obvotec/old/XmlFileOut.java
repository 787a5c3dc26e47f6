package obvotec.old;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Writes rootdir/fileName as an Excel 2003 XML workbook of one sheet, a Row per startRow and
 * endRow and a text Cell per addTag, so XmlReadData reads it back.
 */
public class XmlFileOut {
	private PrintWriter out;

	public XmlFileOut(String fileName, String rootdir) {
		try {
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
					new File(rootdir, fileName)), "UTF-8"));
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\""
				+ " xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">");
		out.println("<Worksheet ss:Name=\"Sheet1\"><Table>");
	}

	public void startRow() {
		out.print("<Row>");
	}

	public void addTag(String text) {
		out.print("<Cell><Data ss:Type=\"String\">"
				+ text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</Data></Cell>");
	}

	public void endRow() {
		out.println("</Row>");
	}

	public void close() {
		out.println("</Table></Worksheet></Workbook>");
		out.close();
	}
}
