package obvotec.old;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads an Excel 2003 XML workbook (SpreadsheetML): its Worksheet elements, their ss:Name and the
 * Row elements of each.
 */
public class XmlReadData {
	private NodeList sheets; // lapai;

	public XmlReadData(String path) {
		try {
			sheets = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(path)).getElementsByTagName("Worksheet");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public int getSheet_count() {
		return sheets.getLength();
	}

	public String getName(int sheet) {
		return ((Element) sheets.item(sheet)).getAttribute("ss:Name");
	}

	public NodeList getData(int sheet) {
		return ((Element) sheets.item(sheet)).getElementsByTagName("Row");
	}

	public int getRow_count(int sheet) {
		return getData(sheet).getLength();
	}
}
