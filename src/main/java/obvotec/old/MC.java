/*
 * Runs a penalty-minimising search over timetables entirely inside the constructor. It saves a
 * copy of the starting schedule, then repeatedly builds a new Schedule from the run's input.xml,
 * scores it with countPenalty and keeps the lowest-scoring one as best, serializing it to best.ser
 * after each improvement. Each candidate's current and best score goes as a row to
 * Analisis_MC.xml. When the iteration count reaches the configured limit, the best schedule is
 * reloaded from disk and exported per student, teacher and room. A closing summary of the weights
 * and the best schedule's violation counts is written to Summary_MC.xml.
 */
package obvotec.old;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MC {
	/**
	 * Clone of the schedule as passed in; it supplies the run's folder name and the input-data
	 * exports.
	 */
	private Schedule initial;
	private Schedule current;
	private Schedule best;
	private ScheduleData data;

	private XmlFileOut analize;
	private XmlFileOut summary;
	private Teacher[] teachers;

	/**
	 * These penalty weights are defaults only; the constructor overwrites each one from Property,
	 * and they appear in the summary report.
	 */
	private int PStud = 5;
	private int PTeach = 8;
	private int POff = 10;
	private int PMax = 8;
	private int MaxLimit = 11;// didžiausias leist.vienos dienos kontaktinių
								// valandų skaičius
	private int PDidaktic = 5;
	private int GrSumai;
	/**
	 * Multiplier for the stall limit: the loop stops once n exceeds teacher count times K, e.g. 10
	 * teachers and K 5 allow 50.
	 */
	private int K = 5;
	/**
	 * Room count from the loaded data, reported beside RoomSeted, the number requested through
	 * Property.
	 */
	private int RoomCount;
	private int RoomSeted;

	public MC(Schedule start, Property prop) {
		PTeach = prop.getPTeach();
		PStud = prop.getPStud();
		POff = prop.getPOff();
		PMax = prop.getPMax();
		MaxLimit = prop.getMaxLimit();
		PDidaktic = prop.getPDidakt();
		GrSumai = prop.getGrSumai();
		RoomSeted = prop.getNumberOfRooms(); // read the roomsNR from prop
		if (prop.getK() != 0)
			K = prop.getK();

		System.out.println("Starting Optimization Process... ");
		data = start.getData();
		RoomCount = data.getRoomsCount();
		teachers = data.getTeachers();

		// The starting schedule is cloned and serialized before any scoring, so initial.ser holds
		// the state the search started from.
		initial = start.clone();
		serialize(initial, prop.getRootdir() + "/" + initial.getFolder()
				+ "/initial.ser");

		// analize must exist before printXML_1Ln, which writes the header row into it.
		analize = new XmlFileOut(initial.getFolder() + "/Analisis_MC.xml",
				prop.getRootdir());
		printXML_1Ln("Iter", "Curent PP", "Best PP");
		summary = new XmlFileOut(start.getFolder() + "/Summary_MC.xml",
				prop.getRootdir());

		current = start;

		int iterations = 0;
		int n = 0;
		int Penalty, CurPenalty;

		// Both scores start equal to the starting schedule's penalty, so only a candidate scoring
		// strictly lower replaces best.
		Penalty = current.countPenalty(prop);
		CurPenalty = current.countPenalty(prop);
		best = current.clone();

		System.out.println();
		System.out.println("Starting penalty = " + Penalty);
		System.out.println("Dir /" + initial.getFolder());
		System.out.println("Dir /" + best.getFolder());
		serialize(best, prop.getRootdir() + "/" + initial.getFolder()
				+ "/best.ser");

		// The outer loop runs up to getIter()-1 passes, each trying one candidate per teacher; the
		// iteration count, not i, is what the checks here and below use to cut a pass short once
		// it reaches getIter().
		for (int i = 1; i < prop.getIter(); i++) {
			if (n > (data.getTeachers().length * K)
					|| iterations >= prop.getIter())
				break;
			for (int j = 0; j < teachers.length; j++) {
				iterations++;
				// Each candidate reads the run's upload and belongs to the run's folder, where
				// its reports go if it becomes the best.
				String fileName = prop.getRootdir() + "/" + initial.getFolder() + "/input.xml";
				// Each candidate is built fresh from the same input file rather than derived from
				// current.
				Schedule next = new Schedule(fileName, prop.getRootdir(),
						prop.getNumberOfRooms(), initial.getFolder());

				// Printed before rescoring, so CP here is the previous candidate's penalty.
				System.out.println("all iterations -> " + iterations + "; CP="
						+ CurPenalty + "; PP=" + Penalty);

				CurPenalty = next.countPenalty(prop);
				// Only a strictly lower penalty counts, so ties keep the earlier best; resetting n
				// restarts the stall count.
				if (Penalty > CurPenalty) {// jeigu blogiau nepilti
					n = 0;
					System.out
							.println("\t\t\t\t\t\tGot better: -"
									+ (Penalty - CurPenalty) + " Points");

					// Cloned and written to best.ser right away, so the file holds the best
					// schedule so far if the run is interrupted.
					best = next.clone();
					serialize(best, prop.getRootdir() + "/"
							+ initial.getFolder() + "/best.ser");
					Penalty = CurPenalty;
					System.out.println("all iterations best -> " + iterations
							+ "; CP=" + CurPenalty + "; PP=" + Penalty);
				}

				// Every candidate adds one row, so the analysis file has one row per iteration
				// after the header.
				printXML(iterations, CurPenalty, Penalty);
				// Exports run only when the count equals getIter() exactly; best is reloaded from
				// best.ser so the exported schedule is the saved one.
				if (iterations == prop.getIter()) {
					best = readSerialized(prop.getRootdir() + "/"
							+ initial.getFolder() + "/best.ser");
					System.out.println("folderis init-> "
							+ initial.getFolder());
					System.out.println("folderis best-> " + best.getFolder());
					initial.printGroupsXML("SubjGroups");
					initial.printSubjectsXML("Subjects");
					initial.printGroupsXML("Groups");
					initial.printTeachersXML("Teacher");
					initial.printRoomXML("Rooms");

					File f = new File(prop.getRootdir() + "/"
							+ initial.getFolder() + "/students_best");
					// mkdir also returns false when the folder already exists, so both outcomes
					// only log and the exports proceed either way.
					if (f.mkdir())
						System.out.println("Dir /" + initial.getFolder()
								+ "/students_best Created");
					else
						System.out.println("Dir /" + initial.getFolder()
								+ "/students_best NOT Created OR it already Exists");

					// Writes one file per student from the best schedule, under students_best.
					for (int z = 0; z < data.getStudents().length; z++) {
						best.printStudentXML(data.getStudents()[z],
								"students_best");
					}
					f = new File(prop.getRootdir() + "/" + initial.getFolder()
							+ "/teachers_best");
					if (f.mkdir())
						System.out.println("Dir /" + initial.getFolder()
								+ "/teachers_best Created");
					else
						System.out.println("Dir /" + initial.getFolder()
								+ "/teachers_best NOT Created OR it already Exists");

					for (int z = 0; z < data.getTeachers().length; z++) {
						best.printTeacherXML(data.getTeachers()[z],
								"teachers_best");
					}

					f = new File(prop.getRootdir() + "/" + initial.getFolder()
							+ "/rooms_best");
					if (f.mkdir())
						System.out.println("Dir /" + initial.getFolder()
								+ "/rooms_best Created");
					else
						System.out.println("Dir /" + initial.getFolder()
								+ "/rooms_best NOT Created OR it already Exists");

					for (int z = 0; z < data.getRooms().length; z++) {
						best.printRoomXML(data.getRooms()[z], "rooms_best");
					}

				}
				if (iterations >= prop.getIter())
					break;
			}
		}

		// The analysis file is closed here; summary stays open for the report below and is closed
		// last.
		analize.close();
		System.out.println("Dir /" + initial.getFolder());
		System.out.println("Dir /" + best.getFolder());
		System.out.println("Process Finished... ");

		printXML("Monte Carlo Summary ");
		printXML("Initial parametes (from step 2)");
		printXML("");
		printXML("ClassRooms  - " + RoomSeted + ";");
		printXML("Max hour limit per day - " + MaxLimit+ ";");
		printXML("Penalty for Teacher window - " + PTeach+ ";");
		printXML("Penalty for Student window - " + PStud+ ";");
		printXML("Penalty for dayoff violation - " + POff+ ";");
		printXML("Penalty for Hour Limit - " + PMax);
		printXML("Penalty for Pedagogical didactic - " + PDidaktic+ ";");
		printXML("Penalty for Mixing students in the group - " + GrSumai+ ";");
		printXML("");
		printXML("Iterations:               " + iterations);
		printXML("");
		printXML("Penalty points was gived for:");
		// Counts come from best as it stands after the loop, which is the reloaded copy if the
		// export step ran.
		printXML("Teacher Windows:      \t\t"
				+ best.teachWindow());
		printXML("Student Windows:     \t\t\t"
				+ best.studWindow());
		printXML("Teacher OFF:         \t\t\t"
				+ best.countOff());
		printXML("Over Max Limit:      \t\t\t"
				+ best.overMaxLimit(MaxLimit));
		printXML("Pedagogical didactic: \t\t"
				+ best.PedagDidPazeid());
		printXML("Mixing students in the group: "
				+ best.GrupiuSumaisymas2());
		printXML("");
		printXML("Rooms on initial data file = " + RoomCount);
		// Penalty is the lowest score seen during the search.
		printXML("Best Penalty Points.........." + Penalty);
		summary.close();
	}

	/**
	 * Leaves initial, best and data null, so getBest and getInitial return null on an object built
	 * this way.
	 */
	public MC() {
		super();
	}

	/**
	 * Writes the schedule with Java serialization, replacing any existing file; an IOException is
	 * printed and the method returns normally.
	 */
	public void serialize(Schedule schedule, String filename) {
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		try {
			fos = new FileOutputStream(filename);
			out = new ObjectOutputStream(fos);
			out.writeObject(schedule);
			out.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the deserialized schedule, or an empty new Schedule() if reading or class lookup
	 * fails, after printing the stack trace.
	 */
	public Schedule readSerialized(String filename) {
		Schedule ret = new Schedule();
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try {
			fis = new FileInputStream(filename);
			in = new ObjectInputStream(fis);
			ret = (Schedule) in.readObject();
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Appends one analysis row holding the iteration, current penalty and best penalty.
	 */
	public void printXML(int iter, int curpenalty, int penalty) {
		analize.startRow();
		analize.addTag(Integer.toString(iter));
		analize.addTag(Integer.toString(curpenalty));
		analize.addTag(Integer.toString(penalty));
		analize.endRow();
	}

	/**
	 * Appends a single-cell row to the summary file; an empty string gives a blank spacer row.
	 */
	public void printXML(String in) {
		summary.startRow();
		summary.addTag(in);
		summary.endRow();
	}

	/**
	 * Header row for the analysis file, using the same three-column layout as
	 * printXML(int,int,int).
	 */
	public void printXML_1Ln(String iter, String CurPenalty, String Penalty) {
		analize.startRow();
		analize.addTag(iter);
		analize.addTag(CurPenalty);
		analize.addTag(Penalty);
		analize.endRow();
	}

	public Schedule getBest() {
		return best;
	}

	public Schedule getInitial() {
		return initial;
	}
}
