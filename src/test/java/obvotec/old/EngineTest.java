package obvotec.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import obvotec.model.Lesson;
import obvotec.model.ScheduleModel;

/**
 * The engine on src/test/resources/sample.xml: subjects MAT, LIT, FIZ, ANG; teachers Petras, Asta
 * (Fridays off) and Rita; rooms 101 to 104; classes 1a and 1b of three students each.
 */
public class EngineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String root;
	private String input;
	private Property prop;

	private Property property(int iter) {
		return new Property(5, 300, 5, 5, 10, 2000, 7, root, iter, 5, 0, 60);
	}

	/**
	 * Schedule and MC read input.xml from the run folder, as in the web application: the sample
	 * with each pattern replaced by the string after it.
	 */
	private void workbook(String... replace) throws Exception {
		String xml = new String(Files.readAllBytes(Paths.get("src/test/resources/sample.xml")),
				StandardCharsets.UTF_8);
		for (int i = 0; i < replace.length; i += 2)
			xml = xml.replaceAll(replace[i], replace[i + 1]);
		Files.write(Paths.get(input), xml.getBytes(StandardCharsets.UTF_8));
	}

	@Before
	public void setUp() throws Exception {
		root = tmp.getRoot().getPath();
		input = root + "/run/input.xml";
		prop = property(10);
		tmp.newFolder("run");
		workbook();
	}

	private static int hoursLeft(Schedule s) {
		int left = 0;
		for (Student st : s.getData().getStudents())
			for (int h : st.getHours())
				left += h;
		return left;
	}

	@Test
	public void readsTheWorkbook() {
		ScheduleData data = new ScheduleData(input);
		assertArrayEquals(new String[] { "MAT", "LIT", "FIZ", "ANG" }, data.getSubjCodes());
		assertEquals("2", data.getSubjects()[3].getPriority());
		assertEquals(4, data.getSubjects()[3].getMaxStud());
		assertEquals(4, data.getSubjects()[0].getMaxSubjHours());
		// ANG: five students, at most four in a group
		assertEquals(2, data.getSubjGroups()[3]);
		Teacher petras = data.getTeachers()[0];
		assertEquals("Petras", petras.getName());
		assertArrayEquals(new int[][] { { 101, 102 }, { 103 } }, petras.getRooms());
		assertArrayEquals(new int[] { 12, 6 }, petras.getHours());
		assertEquals("FIZ", petras.getSubjects()[1].getSubjCode());
		assertEquals(5, data.getTeachers()[1].getOff()[0]);
		assertEquals(4, data.getRoomsCount());
		Student[] students = data.getStudents();
		assertEquals(6, students.length);
		assertEquals("Tomas", students[3].getName());
		assertEquals("1b", students[3].getKlass());
		assertArrayEquals(new int[] { 4, 3, 0, 2 }, Arrays.copyOf(students[3].getHours(), 4));
	}

	@Test
	public void buildsAndScoresASchedule() {
		Schedule s = new Schedule(input, root, 60, "run");
		assertEquals(4, s.getMaxClasses());
		assertEquals(0, hoursLeft(s));
		assertTrue(s.testTeach());
		assertTrue(s.testStud());
		assertEquals(s.teachWindow() * 300 + s.studWindow() * 5 + s.countOff() * 10
				+ s.overMaxLimit(7) * 2000 + s.PedagDidPazeid() * 5 + s.GrupiuSumaisymas2() * 5,
				s.countPenalty(prop));
	}

	@Test
	public void threeRoomsTakeTheCallersParallels() throws Exception {
		workbook("104;", "103;");
		Schedule s = new Schedule(input, root, 60, "run");
		assertEquals(60, s.getMaxClasses());
		assertEquals(0, hoursLeft(s));
		assertEquals(Arrays.asList("101", "102", "103"), new ScheduleModel(s, prop).getRoomIds());
	}

	@Test
	public void tooFewTeacherHoursIsFatal() throws Exception {
		// LIT needs three lessons; Asta and Rita give one each
		workbook(">8<", ">1<", "10;4", "10;1");
		assertEquals("Fatal error", assertThrows(RuntimeException.class,
				() -> new Schedule(input, root, 60, "run")).getMessage());
	}

	@Test
	public void mcKeepsTheBestAndWritesItsReports() throws Exception {
		Schedule start = new Schedule(input, root, 60, "run");
		// Petras's latest lesson moves to Friday's tenth, so a fresh build is almost surely better
		PointL[] lessons = start.findAnyFill(null, 0);
		start.moveTeacher(lessons[lessons.length - 1], new PointL(4, 9, 0));
		int startPenalty = start.countPenalty(prop);
		MC mc = new MC(start, property(4));
		assertTrue(mc.getBest().countPenalty(prop) <= startPenalty);
		// the best folders show the best schedule
		tmp.newFolder("run", "check");
		for (Teacher t : mc.getBest().getData().getTeachers()) {
			mc.getBest().printTeacherXML(t, "check");
			assertEquals(report("teachers_best/" + t.getName()), report("check/" + t.getName()));
		}
		for (Student st : mc.getBest().getData().getStudents()) {
			mc.getBest().printStudentXML(st, "check");
			assertEquals(report("students_best/" + st.getName()), report("check/" + st.getName()));
		}
		for (String f : new String[] { "Analisis_MC", "Summary_MC", "SubjGroups", "Subjects", "Groups",
				"Teacher", "Rooms", "students_best/Ona", "teachers_best/Asta", "rooms_best/104" })
			assertTrue(f, new File(root + "/run/" + f + ".xml").isFile());
		assertTrue(new File(root + "/run/best.ser").isFile());

		// the reports read back as workbooks: a header and a row per iteration
		XmlReadData analysis = new XmlReadData(root + "/run/Analisis_MC.xml");
		assertEquals(5, analysis.getRow_count(0));
		XmlReadData summary = new XmlReadData(root + "/run/Summary_MC.xml");
		int last = summary.getRow_count(0) - 1;
		assertEquals("Best Penalty Points.........." + mc.getBest().countPenalty(prop),
				summary.getData(0).item(last).getTextContent());
		Element row = (Element) new XmlReadData(root + "/run/Teacher.xml").getData(0).item(2);
		assertEquals("(Nr.: 1) ->", row.getElementsByTagName("Data").item(0).getTextContent());
	}

	private String report(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get(root, "run", name + ".xml")), StandardCharsets.UTF_8);
	}

	@Test
	public void aTakenSlotTriesEveryParallel() throws Exception {
		// three rooms and two parallels; 1a takes MAT alone and 1b LIT alone, so LIT sits beside
		// Monday's first MAT lesson
		workbook("104;", "103;", "(Ona|Jonas|Rasa)(</Data></Cell><Cell><Data ss:Type=\"Number\">\\d"
				+ "</Data></Cell><Cell><Data ss:Type=\"Number\">)\\d", "$1$20",
				"(Tomas|Egle|Paulius)(</Data></Cell><Cell><Data ss:Type=\"Number\">)\\d", "$1$20");
		Schedule s = new Schedule(input, root, 2, "run");
		assertEquals(0, hoursLeft(s));
		assertTrue(s.isPlaceholder(new PointL(0, 0, 1)));
		// a lesson with every parallel taken prints
		s.PamokAntDienPus();
		s.printSubjectsScreen();
		s.printGroupsScreen();
		s.printTeachersScreen();
	}

	@Test
	public void gapsCountOnEveryDay() {
		Schedule s = new Schedule(input, root, 60, "run");
		Teacher t = s.getData().getTeachers()[0];
		Student st = s.getData().getStudents()[0];
		for (int day = 0; day < 5; day++)
			for (int l = 0; l < 24; l++) {
				t.unsetBusy(day, l);
				st.unsetBusy(day, l);
			}
		int teach = s.teachWindow(), stud = s.studWindow();
		// busy, free, busy, busy, free, busy: two gaps of one lesson each
		for (int l : new int[] { 0, 2, 3, 5 }) {
			t.setBusy(0, l);
			st.setBusy(0, l);
		}
		assertEquals(teach + 2, s.teachWindow());
		assertEquals(stud + 2, s.studWindow());
		assertEquals(2, s.findStudentWindow(0).length);
	}

	@Test
	public void teachersGridHasAColumnForEveryLessonRow() throws Exception {
		// Rita and ANG go and MAT rises to six hours: two teachers give eleven lessons in turn,
		// so some day holds three lesson rows
		workbook("<Row>.*Rita.*\n", "", ">2</Data></Cell></Row>", ">0</Data></Cell></Row>",
				"Number\">4<", "Number\">6<");
		Schedule s = new Schedule(input, root, 60, "run");
		s.printTinklelisXML(null);
		NodeList rows = new XmlReadData(root + "/run/Tinklelis_initial.xml").getData(0);
		// day names and lesson numbers above and below a row per teacher
		assertEquals(6, rows.getLength());
		int perDay = (((Element) rows.item(1)).getElementsByTagName("Data").getLength() - 2) / 5;
		assertEquals(3, perDay);
		List<String> names = new ArrayList<>();
		for (int r = 2; r < 4; r++) {
			NodeList cells = ((Element) rows.item(r)).getElementsByTagName("Data");
			names.add(cells.item(1).getTextContent());
			boolean petras = names.get(r - 2).equals("Petras");
			Teacher t = s.getData().getTeachers()[petras ? 0 : 1];
			String lesson = petras ? "MAT - 1[ab](;1b)? - \\d \\(10[12]\\)|FIZ - 1[ab](;1b)? - \\d \\(103\\)"
					: "LIT - 1[ab](;1b)? - \\d \\(104\\)";
			for (int day = 0; day < 5; day++)
				for (int l = 0; l < perDay; l++) {
					String cell = cells.item(2 + day * perDay + l).getTextContent();
					assertTrue(cell, t.isBusy(day, l) ? cell.matches(lesson) : cell.isEmpty());
				}
		}
		Collections.sort(names);
		assertEquals(Arrays.asList("Asta", "Petras"), names);
	}

	@Test
	public void scheduleModelGroupsTheLessons() {
		Schedule s = new Schedule(input, root, 60, "run");
		ScheduleModel m = new ScheduleModel(s, prop);
		assertEquals(Arrays.asList("Asta", "Petras", "Rita"), m.getTeacherIds());
		assertEquals(Arrays.asList("Egle", "Jonas", "Ona", "Paulius", "Rasa", "Tomas"), m.getStudentIds());
		assertEquals(Arrays.asList("101", "102", "103", "104"), m.getRoomIds());
		assertEquals(Arrays.asList("1a", "1b"), m.getGroupIds());
		// Ona has 4 + 3 + 2 + 2 hours a week; Asta teaches LIT in room 104, never on Friday
		assertEquals(11, count(m.getStudentSchedule("Ona")));
		List<Lesson>[][] asta = m.getTeacherSchedule("Asta");
		assertEquals(count(asta), count(m.getRoomSchedule("104")));
		for (List<Lesson>[] day : asta)
			for (List<Lesson> cell : day)
				if (cell != null)
					for (Lesson l : cell) {
						assertEquals("LIT", l.getSubject().getSubjCode());
						assertEquals(104, l.getRoom());
					}
		assertEquals(count(m.getSchedule()), count(m.getGroupSchedule("1a"))
				+ count(m.getGroupSchedule("1b")));
	}

	private static int count(List<Lesson>[][] tt) {
		int n = 0;
		for (List<Lesson>[] day : tt)
			for (List<Lesson> cell : day)
				if (cell != null)
					n += cell.size();
		return n;
	}

	@Test
	public void localMovesKeepTheScheduleSound() {
		Schedule s = new Schedule(input, root, 60, "run");
		int penalty = s.countPenalty(prop);
		// Petras's first lesson moves to Friday's tenth lesson and back
		PointL from = s.findAnyFill(null, 0)[0];
		PointL at = new PointL(from.getX(), from.getY(), from.getZ());
		assertTrue(s.moveTeacher(from, new PointL(4, 9, 0)));
		Teacher petras = s.getData().getTeachers()[0];
		assertTrue(petras.isBusy(4, 9));
		assertFalse(petras.isBusy(at.getX(), at.getY()));
		assertTrue(s.UnDoMove());
		assertTrue(petras.isBusy(at.getX(), at.getY()));
		assertFalse(petras.isBusy(4, 9));
		assertEquals(penalty, s.countPenalty(prop));
		// an empty target is no move
		assertFalse(s.moveTeacher(at, new PointL()));
		// a clone's move leaves the schedule it came from as it was
		Schedule copy = s.clone();
		assertTrue(copy.moveTeacher(copy.findAnyFill(null, 0)[0], new PointL(4, 9, 0)));
		assertFalse(petras.isBusy(4, 9));
		assertEquals(penalty, s.countPenalty(prop));
		// one of Petras's lessons that fits a free slot of his, or none
		PointL fill = s.findWindFill(s.findTeachWindow(0, prop), 0);
		assertTrue(!fill.isPointL() || petras.isBusy(fill.getX(), fill.getY()));

		// FindBestFill only tries; FreeDay and StudentWindowClose keep what does not cost more
		s.FindBestFill(s.findTeachWindow(0, prop), 0, prop);
		assertEquals(penalty, s.countPenalty(prop));
		for (PointL l : s.findAnyFill(null, 1))
			s.FreeDay(1, new PointL(l.getX(), l.getY(), l.getZ()), prop);
		s.StudentWindowClose(prop);
		assertTrue(s.countPenalty(prop) <= penalty);
		assertTrue(s.testTeach());
		assertTrue(s.testStud());
	}
}
