/*
 * Loads a school timetable's input from a spreadsheet-style XML workbook read through XmlReadData,
 * builds arrays of students, subjects, teachers and rooms, then works out how many groups and
 * hours each subject needs and splits those hours among teachers. The constructor fixes the order:
 * students, then subject rows (whose maximum hours come from the students), then groups per week,
 * then teachers, which link to subjects by code and finally build the room list. Sheet 0 holds
 * subjects, sheet 1 teachers, and sheets from 2 up to the one before last hold one class each.
 * Subject position is the shared key: student hour columns, subjects[] and the per-subject result
 * arrays all use the same index.
 */
package obvotec.old;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ScheduleData implements Serializable {

	private static final long serialVersionUID = 4886455334598304997L;
	/**
	 * Filled by ReadStudents in sheet and row order; each student's hour array is indexed by
	 * subject position.
	 */
	private Student[] students;
	/**
	 * Class sheet names, set only by CountGroups, so null until it runs.
	 */
	String[] GroupList; // klasiu saraso
	private Teacher[] teachers;
	/**
	 * Hours per teacher and per subject slot, set only by analyseTeacherHours.
	 */
	private int[][] subjBalance;
	private Subject[] subjects;
	private Room[] rooms;
	/**
	 * Computed once in the constructor; getGroupsPerWeek recomputes the same values from the
	 * current arrays.
	 */
	private int[] subjGroups;// grupiu skaicius
	/**
	 * Transient, so a deserialized instance has no reader and the read methods cannot run on it
	 * again.
	 */
	transient XmlReadData read;
	private int RoomCount;// kambariu skaicius

	/**
	 * The order matters: ReadCodes needs students for the maximum hours, getGroupsPerWeek needs
	 * students and each subject's group size, and ReadTeachers needs subjects to resolve teacher
	 * codes.
	 */
	ScheduleData(String path) {

		read = new XmlReadData(path);

		ReadStudents();
		ReadCodes();
		subjGroups = getGroupsPerWeek();
		// nuskaito mokytojus bei ju dalyku valandu
		ReadTeachers();
	}

	/**
	 * Multiplies each subject's highest student hours by its group count; 3 hours with 45 students
	 * and at most 20 per group gives 3 groups and 9 hours.
	 */
	public int[] getNeededHours() {
		int[] fullSubject = new int[subjects.length];
		for (int i = 0; i < subjects.length; i++) {
			fullSubject[i] = subjects[i].getMaxSubjHours()
					* getGroupsPerWeek()[i]; // reikiama valandu skaiciaus
												// uzpildymas
		}
		return fullSubject;
	}

	/**
	 * Gives one selected teacher per group about need / groups hours of one subject. Each round
	 * picks, among teachers whose available hours reach the average, the one with the fewest (ties
	 * go to the later entry), then marks it -1 so later rounds skip it.
	 */
	public void shareHours(int subjNr) {

		int[][] teach = getTeachersBySubj(subjects[subjNr].getSubjCode());
		int[] hours = new int[teach.length];
		int teachNeed = getGroupsPerWeek()[subjNr];
		int need = getNeededHours()[subjNr]; // reikiamu valandu dalybos is
												// mokytojus skaicius

		if (need == 0) {
			// Zero needed hours include the zero-groups case, so leaving here keeps the modulo and
			// division below from dividing by zero.
			return;
		}

		for (int i = 0; i < teach.length; i++) { // mokytoju dalybos salyginis
													// sukurimas

			hours[i] = teachers[teach[i][0]].getHours()[teach[i][1]];

		}
		// When the hours do not split evenly, test lets one selected teacher receive average + 1.
		int test = 0;
		if (need % teachNeed != 0)
			test = 1;

		int average = need / teachNeed;
		int[] select = new int[teachNeed];
		boolean flag = false;
		int last = -1;
		for (int j = 0; j < select.length; j++) {

			// temp starts at the largest remaining capacity and shrinks to each qualifying value,
			// so the round ends on the smallest capacity that still covers the average.
			int temp = max(hours);
			last = 0;
			flag = false;
			select[j] = -1;

			// Example: need 9 over 2 groups gives average 4; with capacities 6, 5, 3 the first
			// round picks 5, the second picks 6, and 3 never qualifies.
			for (int i = 0; i < teach.length; i++) {

				if (hours[i] >= average && temp >= hours[i] && hours[i] != -1) {
					flag = true;
					temp = hours[i];
					last = i;

				} else if (flag == false) {
					// Reset to -1 only while no candidate has been found in this round.
					last = -1;
				}

			}

			select[j] = last;
			if (last != -1)
				hours[last] = -1;
		}

		// flag reflects only the final round. In the example, the teacher with 5 gets 5 hours (5 -
		// 4 > 0 with test 1) and the one with 6 gets 4, totalling 9.
		if (flag == true)
			for (int i = 0; i < teachNeed; i++) {
				if (test > 0
						&& teachers[teach[select[i]][0]].getHours()[teach[select[i]][1]]
								- average > 0) {
					teachers[teach[select[i]][0]].setHoursNeaded(
							teach[select[i]][1], average + 1);
					test--;

				} else
					teachers[teach[select[i]][0]].setHoursNeaded(
							teach[select[i]][1], average);
			}

	}

	/**
	 * Seeded with the first element, so the array must not be empty.
	 */
	public int max(int[] arr) {

		int ret = arr[0];
		for (int i = 0; i < arr.length; i++) {

			if (arr[i] > ret)
				ret = arr[i];
		}

		return ret;

	}

	/**
	 * Reads sheet 0 after its header row, with columns 0 to 3 as code, type, priority and maximum
	 * group size; the number given to each subject equals its array index. Students must already
	 * be loaded, since maximum hours come from analyseStudentSubjects.
	 */
	public void ReadCodes() {
		int rowCount = read.getRow_count(0);

		// Allocated before analyseStudentSubjects runs, because that method sizes its result by
		// subjects.length.
		subjects = new Subject[rowCount - 1];

		int[] maxSubjHourCount = analyseStudentSubjects();

		for (int i = 0; i < rowCount; i++) {

			Node n = read.getData(0).item(i);
			Element eilute = (Element) n;
			if (i > 0) {
				NodeList cells = eilute.getElementsByTagName("Cell");
				subjects[i - 1] = new Subject();
				for (int k = 0; k < cells.getLength(); k++) {

					NodeList d = eilute.getElementsByTagName("Data"); // elemento
																		// tipo
																		// bei
																		// ju
																		// saraso
																		// gavimas

					Node duom = d.item(k);

					Node nnn = duom.getFirstChild();

					// Each of these columns needs a Data element with text, and column 3 must
					// parse as an integer.
					if (k == 0)
						subjects[i - 1].setSubjCode(nnn.getNodeValue());
					else if (k == 1)
						subjects[i - 1].setType(nnn.getNodeValue());
					else if (k == 2)
						subjects[i - 1].setPriority(nnn.getNodeValue());
					else if (k == 3)
						subjects[i - 1].setMaxStud(Integer.parseInt(nnn
								.getNodeValue()));
					subjects[i - 1].setMaxSubjHours(maxSubjHourCount[i - 1]);


					subjects[i-1].setNr(i - 1) ;

				}

			}

		}

	}

	/**
	 * Returns the number of the last subject with this code, or -1 when none matches.
	 */
	public int getSubjNrByCode(String code) {
		int ret = -1;

		for (int i = 0; i < subjects.length; i++) {

			if (subjects[i].getSubjCode().equals(code)) {
				ret = subjects[i].getNr();
			}

		}
		return ret;

	}

	/**
	 * Counts matches to size the result, then fills it. Each row is {teacher number, position of
	 * the code in that teacher's list}, the same position used for that teacher's hours and needs.
	 */
	public int[][] getTeachersBySubj(String code) {

		int count = 0;

		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getSubjCode().length; j++) {
				if (teachers[i].getSubjCode()[j].equals(code)) {
					count++;
				}

			}

		}
		int[][] ret = new int[count][2];
		count = 0;

		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getSubjCode().length; j++) {
				if (teachers[i].getSubjCode()[j].equals(code)) {
					ret[count][0] = teachers[i].getNr();
					ret[count][1] = j;
					count++;
				}

			}

		}

		return ret;

	} // end getTeachersBySubj

	/**
	 * Subjects listed by several teachers go through shareHours; otherwise the single teacher gets
	 * the whole total, and a subject no teacher lists gives an empty array, so test[0] throws.
	 */
	public void share() {
		for (int i = 0; i < subjects.length; i++) {

			int[][] test = getTeachersBySubj(subjects[i].getSubjCode());

			if (test.length > 1) {

				shareHours(i);
			} else {
				teachers[test[0][0]].setHoursNeaded(test[0][1],
						this.getNeededHours()[i]);
			}

		}

	}

	/**
	 * Highest hours any student takes per subject, starting from 0; student hours 2, 3, 0 give 3.
	 */
	public int[] analyseStudentSubjects() {
		int[] maxCount = new int[subjects.length];

		for (int j = 0; j < subjects.length; j++) {
			for (int i = 0; i < students.length; i++) {

				if (maxCount[j] < students[i].getHours()[j])
					maxCount[j] = students[i].getHours()[j];
			}
		}

		return maxCount;

	}

	/**
	 * Students with nonzero hours divided by the maximum group size, rounded up: 45 over 20 gives
	 * 2 remainder 5, so 3 groups. A maximum of 0 throws ArithmeticException.
	 */
	public int[] getGroupsPerWeek() {
		int[] Count = new int[subjects.length];

		for (int j = 0; j < subjects.length; j++) {
			for (int i = 0; i < students.length; i++) {

				if (students[i].getHours()[j] != 0)
					Count[j]++;
			}

			int reiksm = Count[j] % subjects[j].getMaxStud();
			Count[j] = Count[j] / subjects[j].getMaxStud();
			if (reiksm > 0)
				Count[j]++;
		}

		return Count;

	}

	/**
	 * Counts distinct hour values per subject: each value overwrites later equal ones with -1, so
	 * 2, 3, 2, 0 becomes 2, 3, -1, 0 and counts 3, zero included.
	 */
	public int[] getDifferentHourCount() {

		// tikrina, kuriu grupese mokytis tokiu moduliu dalyku, kurie yra
		// skirtingi (kuria moduliu istorijos dalyku, informacines
		// technologijos dalyku)

		int[] Count = new int[subjects.length];
		int[] DalykoVal = new int[students.length];

		for (int j = 0; j < subjects.length; j++) {
			for (int i = 0; i < students.length; i++) {

				DalykoVal[i] = students[i].getHours()[j];
			}

			for (int i = 0; i < students.length; i++) {
				int reiksm = DalykoVal[i];
				for (int k = i + 1; k < students.length; k++) {
					if (reiksm == DalykoVal[k])

						DalykoVal[k] = -1;
				}
			}
			for (int i = 0; i < students.length; i++) {

				if (DalykoVal[i] != -1)
					Count[j]++;
			}
		}

		return Count;

	}

	/**
	 * Reads sheet 1 after two header rows, taking columns 3 to 8 as name, rooms, hours, subject
	 * codes, class groups and off values. Cells go in ascending order, so hours are stored before
	 * the codes they line up with by position.
	 */
	public void ReadTeachers() {
		teachers = new Teacher[read.getRow_count(1) - 2];

		for (int i = 0; i < read.getRow_count(1); i++) {

			Node n = read.getData(1).item(i);
			Element eilute = (Element) n;
			if (i > 1) {
				NodeList cells = eilute.getElementsByTagName("Cell");
				teachers[i - 2] = new Teacher();
				for (int k = 0; k < cells.getLength(); k++) {
					Node nnn;
					// An empty cell has no text child, so the lookup throws and nnn stays null,
					// skipping that column.
					try {
						nnn = cells.item(k).getChildNodes().item(0)
								.getFirstChild();
					} catch (NullPointerException ex) {
						nnn = null;

					}

					if (k == 3) {
						if (nnn != null)
							teachers[i - 2].setName("" + nnn.getNodeValue());
					} else if (k == 5) {
						if (nnn != null)
							teachers[i - 2].setHours(stringToInt(nnn
									.getNodeValue()));
					} else if (k == 4) {

						if (nnn != null) {
							String temp = nnn.getNodeValue();
							// Rooms are '#'-separated groups of '; '-separated numbers with a
							// trailing ';' stripped, so '101; 102;#205;' becomes {{101, 102},
							// {205}}.
							String[] teachRoom = temp.split("#"); // kambaris
							String[][] rooms = new String[teachRoom.length][];
							for (int x = 0; x < teachRoom.length; x++) {
								rooms[x] = teachRoom[x].split("; ");
								rooms[x][rooms[x].length - 1] = rooms[x][rooms[x].length - 1]
										.replaceAll(";", "");

							}
							int[][] roomsint = new int[teachRoom.length][];
							for (int y = 0; y < teachRoom.length; y++) {
								roomsint[y] = new int[rooms[y].length];
								for (int z = 0; z < rooms[y].length; z++) {
									roomsint[y][z] = Integer
											.parseInt(rooms[y][z]);
								}
							}

							teachers[i - 2].setRooms(roomsint);
						}

					} else if (k == 7) {

						if (nnn != null) {
							String classGroup = nnn.getNodeValue();

							// Same format as rooms, kept as strings.
							String[] classes2 = classGroup.split("#"); // Klases
																		// kuriose
																		// mokyt
							String[][] classes = new String[classes2.length][];
							for (int x = 0; x < classes2.length; x++) {
								classes[x] = classes2[x].split("; ");
								classes[x][classes[x].length - 1] = classes[x][classes[x].length - 1]
										.replaceAll(";", "");

							}
							teachers[i - 2].setClassGrops(classes);
						}

					} else if (k == 6) {

						if (nnn != null)
							teachers[i - 2]
									.setSubjCode(nnn.getNodeValue().split(";"));
						// Codes are matched to subjects by text; a code with no subject leaves a
						// null entry.
						Subject[] sub = new Subject[teachers[i - 2].getSubjCode().length]; // pridedamas
																							// mokomu
																							// dalyku
																							// dalykų
																							// objektų
																							// sąrašas

						for (int subjCount = 0; subjCount < teachers[i - 2]
								.getSubjCode().length; subjCount++) {
							for (int j = 0; j < subjects.length; j++) {

								if (subjects[j].getSubjCode().equals(
										teachers[i - 2].getSubjCode()[subjCount])) {
									sub[subjCount] = subjects[j];
								}

							}
						}
						// Subject list, needs and teacher number (equal to the array index) are
						// set only in rows that reach column 6.
						teachers[i - 2].setSubjects(sub); // pridedamas dalyku
															// saras su atitinkamu
															// maksimaliu
															// dalyko
															// pamokų skaičiumi
						teachers[i - 2].allocateNeeds(sub.length); // suformuojamas
																	// reikiamų
																	// pamokų
																	// masyvas
						
						teachers[i-2].setNr(i-2) ;					
					}
					else if (k == 8) {
						if (nnn != null) {
							// Parsed from a ';'-separated list and stored by position.
							String[] temp = nnn.getNodeValue().split(";");
							for (int z = 0; z < temp.length; z++) {
								teachers[i - 2].setOff(z,
										Integer.parseInt(temp[z]));
							}

						}
					}
				}

			}

		}

		// Runs after every teacher is read, since it walks all their rooms.
		getShoolRooms();

	}

	/**
	 * String.split drops trailing empty pieces, so '4;3;' gives {4, 3}; an empty string throws
	 * NumberFormatException.
	 */
	public int[] stringToInt(String arr) {
		String[] temp = arr.split(";");
		int[] ret = new int[temp.length];
		for (int i = 0; i < temp.length; i++)
			ret[i] = Integer.parseInt(temp[i]);
		return ret;
	}

	/**
	 * Each teacher gets up to an even share of a subject's hours; shortfalls add up in remainer
	 * and then move one hour at a time onto teachers with spare hours. Results go to subjBalance
	 * by teacher and slot.
	 */
	public void analyseTeacherHours() {

		int[] average = new int[subjects.length];
		int[] teachCount = new int[subjects.length];
		for (int i = 0; i < subjects.length; i++) {
			for (int j = 0; j < teachers.length; j++) {

				for (int subjCount = 0; subjCount < teachers[j].getSubjects().length; subjCount++) {
					if (subjects[i].getSubjCode().equals(
							teachers[j].getSubjCode()[subjCount])) {
						average[i] = average[i]
								+ teachers[j].getSubjects()[subjCount]
										.getMaxSubjHours();
						teachCount[i] = teachCount[i] + 1;

					}
				}
			}

		}

		int[] neededhours = new int[subjects.length];
		// Share is twice the maximum hours over the teacher count, rounded up: 3 hours and 4
		// teachers give 6 / 4 = 1 remainder 2, so 2. A count of 0 throws.
		for (int i = 0; i < subjects.length; i++) {
			neededhours[i] = subjects[i].getMaxSubjHours() * 2;
			average[i] = neededhours[i] / teachCount[i];
			int cnt = neededhours[i] % teachCount[i];
			if (cnt > 0)
				average[i]++;
		}
		int[] remainer = new int[subjects.length];
		int[][] freeHours = new int[teachers.length][];
		int[][] workHours = new int[teachers.length][];

		for (int i = 0; i < teachers.length; i++) {
			workHours[i] = new int[teachers[i].getHours().length];
			freeHours[i] = new int[teachers[i].getHours().length];
			for (int j = 0; j < subjects.length; j++) {
				for (int subjCount = 0; subjCount < teachers[i].getSubjects().length; subjCount++) {
					if (subjects[j].getSubjCode().equals(
							teachers[i].getSubjCode()[subjCount])
							&& average[j] != 0) {
						// Below the share the teacher works all their hours and the gap joins
						// remainer; above it they work the share and keep the surplus free.
						if ((average[j] - teachers[i].getHours()[subjCount]) > 0) {
							remainer[j] = remainer[j] + average[j]
									- teachers[i].getHours()[subjCount];
							workHours[i][subjCount] = teachers[i].getHours()[subjCount];
							freeHours[i][subjCount] = 0;

						} else if ((average[j] - teachers[i].getHours()[subjCount]) < 0) {
							workHours[i][subjCount] = average[j];
							freeHours[i][subjCount] = teachers[i].getHours()[subjCount]
									- average[j];

						} else if ((average[j] - teachers[i].getHours()[subjCount]) == 0) {
							workHours[i][subjCount] = average[j];
							freeHours[i][subjCount] = 0;

						}

					}

				}
			}
		}

		for (int j = 0; j < subjects.length; j++) {
			// Each matching slot lowers remainer while it is positive, either by moving a free
			// hour or by printing the gap, so the loop ends; printed hours are not assigned.
			while (remainer[j] > 0) {
				for (int i = 0; i < teachers.length; i++) {
					for (int subjCount = 0; subjCount < teachers[i]
							.getSubjects().length; subjCount++) {
						if (subjects[j].getSubjCode().equals(
								teachers[i].getSubjCode()[subjCount])) {
							if (remainer[j] != 0 && freeHours[i][subjCount] > 0) {
								workHours[i][subjCount]++;
								freeHours[i][subjCount]--;
								remainer[j]--;
							} else if (remainer[j] > 0
									&& freeHours[i][subjCount] == 0) {
								System.out
										.println("Add teachers or hours :"
												+ remainer[j] + " Subject :"
												+ subjects[j].getSubjCode());
								remainer[j]--;

							}

						}
					}
				}
			}
		}
		subjBalance = workHours;
	}

	/**
	 * Same sheet range that ReadStudents reads; the constructor does not call this.
	 */
	public void CountGroups() {

		int sheetCount = read.getSheet_count();
		GroupList = new String[sheetCount - 3];

		for (int i = 0; i < sheetCount - 3; i++) {

			String name = read.getName(i + 2);
			GroupList[i] = name;
		}

	}

	/**
	 * Sums rows of each class sheet minus two header rows to size the array. Column 0 is the
	 * number (-1 if empty), 1 the name ('null' if empty), and 2 to 99 hours for subject k - 2 (0
	 * if empty), so hour columns must follow the subject sheet's row order.
	 */
	public void ReadStudents() {

		int studentCount = 0;

		for (int i = 0; i < read.getSheet_count() - 3; i++) {
			studentCount = studentCount + read.getRow_count(i + 2) - 2;
		}

		students = new Student[studentCount]; // objektų masyvo kūrimas

		int count = 0;

		for (int j = 2; j < (read.getSheet_count() - 1); j++) {

			String klass = read.getName(j); // grąžina vieną iš elementų-->
											// klases

			for (int i = 0; i < read.getRow_count(j); i++) {
				Node n = read.getData(j).item(i);
				Element row = (Element) n; // taip programa suranda eilutes, kitaip nera
				if (i > 1) // mokiniu elementai prasideda nuo trečios eilutės
				{

					students[count] = new Student(); // objekto sukūrimas
														// masyve

					students[count].setKlass(klass); // mokinio klasės nustatymas

					NodeList cells = row.getElementsByTagName("Cell"); // eilutes langeliu gavimas
					for (int k = 0; k < cells.getLength(); k++) {
						boolean flag = true;
						Node list = null;
						try {
							list = cells.item(k).getChildNodes().item(0).getFirstChild();// langelio
																					// reiksmes
																					// gavimas
						} catch (NullPointerException ex) {
							// flag false picks the default values below.
							flag = false;

						}

						if (k == 0) {

							if (flag)
								students[count].setNr(Integer.parseInt(list.getNodeValue()));
							else
								students[count].setNr(-1);

						} else if (k == 1) {
							if (flag)
								students[count].setName(list.getNodeValue());
							else
								students[count].setName("null");

						} else if (k < 100) {

							if (flag)
								students[count].setHour(k - 2,
										Integer.parseInt(list.getNodeValue()));
							else
								students[count].setHour(k - 2, 0);

						}

					}

					count++; // paika kad eina i saura

				}
			}
		}
	}

	/**
	 * Indexes of teachers whose class groups contain the name, once per matching entry.
	 */
	public int[] getClassTeachers(String clas) {

		int temp = 0;
		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getClassGrops().length; j++) {
				for (int k = 0; k < teachers[i].getClassGrops()[j].length; k++) {
					if (clas.equals(teachers[i].getClassGrops()[j][k]))
						temp++;
				}
			}
		}

		int[] ret = new int[temp];
		temp = 0;

		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getClassGrops().length; j++) {
				for (int k = 0; k < teachers[i].getClassGrops()[j].length; k++) {
					if (clas.equals(teachers[i].getClassGrops()[j][k])) {
						ret[temp] = i;
						temp++;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Gathers all teachers' room numbers and sets later copies to 0, counting them in sk; 101,
	 * 102, 101 becomes 101, 102, 0 with sk 1. Nonzero numbers become rooms in first-seen order.
	 */
	public void getShoolRooms() {
		int count = 0;

		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getRooms().length; j++) {
				for (int k = 0; k < teachers[i].getRooms()[j].length; k++)
					count++;
			}
		}

		int[] mas = new int[count];
		int temp = 0;

		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getRooms().length; j++) {
				for (int k = 0; k < teachers[i].getRooms()[j].length; k++) {
					mas[temp] = teachers[i].getRooms()[j][k];
					temp++;
				}
			}
		}

		int sk = 0;

		for (int a = 0; a < count; a++) {
			for (int b = 0; b < count; b++) {
				if (mas[a] == mas[b] && a != b && mas[a] != 0) {
					mas[b] = 0;
					sk++;
				}
			}

		}

		rooms = new Room[(count - sk)];
		temp = 0;
		for (int a = 0; a < count; a++) {
			if (mas[a] != 0) {
				rooms[temp] = new Room();
				rooms[temp].setRoom(mas[a]);
				temp++;
			}
		}
		RoomCount = temp;
		this.setRoomsCount(RoomCount);
	}

	/**
	 * Compares the text with each room number's decimal form, so '101' matches 101 but '0101' does
	 * not.
	 */
	public int[] getRoomTeachers(String room) {
		int temp = 0;
		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getRooms().length; j++) {
				for (int k = 0; k < teachers[i].getRooms()[j].length; k++) {
					if (room.equals(String.valueOf(teachers[i].getRooms()[j][k])))
						temp++;
				}
			}
		}

		int[] ret = new int[temp];
		temp = 0;
		for (int i = 0; i < teachers.length; i++) {
			for (int j = 0; j < teachers[i].getRooms().length; j++) {
				for (int k = 0; k < teachers[i].getRooms()[j].length; k++) {
					if (room.equals(String.valueOf(teachers[i].getRooms()[j][k]))) {
						ret[temp] = i;
						temp++;
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Indexes of students whose class equals the sheet name stored by ReadStudents.
	 */
	public int[] getClassStudents(String clas) {
		int temp = 0;
		for (int i = 0; i < students.length; i++)
			if (clas.equals(students[i].getKlass()))
				temp++;

		int[] ret = new int[temp];
		temp = 0;
		for (int i = 0; i < students.length; i++) {
			if (clas.equals(students[i].getKlass())) {
				ret[temp] = i;

				temp++;
			}

		}

		return ret;
	}

	public String[] getSubjCodes() {
		String[] subjCodes = new String[this.subjects.length];
		for (int i = 0; i < subjects.length; i++) {
			subjCodes[i] = subjects[i].getSubjCode();
		}
		return subjCodes;

	}

	/**
	 * Getters return the arrays themselves, so changes by callers alter this object's data.
	 */
	public Student[] getStudents() {
		return students;
	}

	public Teacher[] getTeachers() {
		return teachers;
	}

	public int[][] getSubjBalance() {
		return subjBalance;
	}

	public int[] getSubjGroups() {
		return subjGroups;
	}

	public Subject[] getSubjects() {
		return subjects;
	}

	public Room[] getRooms() {
		return rooms;
	}

	public void setRoomsCount(int RoomCount) {
		this.RoomCount = RoomCount;
	}

	public int getRoomsCount() {
		return RoomCount;
	}

	public String[] getGroupList(){
		return GroupList;
	}
}
