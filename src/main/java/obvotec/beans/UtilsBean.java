/*
 * Gives EL pages function-like helpers through maps whose get is overridden: the page indexes a
 * map with an argument and gets a computed value back. The three maps turn an array into its
 * non-null elements, a list of strings into select items, and a lesson into a formatted title.
 * Each getter returns the same map instance every time.
 */
package obvotec.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import obvotec.jsf.JsfUtils;
import obvotec.model.Lesson;

public class UtilsBean {

    /**
     * x = #{utilsBean.asList[my_array]} TO
     * x = [non-null elements of my_array]
     */
    private Map<Object, List<?>> mAsList = new HashMap<Object, List<?>>() {
        private static final long serialVersionUID = -5295535901468946129L;
        // A null key yields the shared empty list, and any key that is not an object array, a
        // primitive array included, throws IllegalArgumentException. For example, [a, null, b]
        // gives [a, b].
        public List<?> get (Object pKey) {
            if (pKey == null) {
                return Collections.EMPTY_LIST;
            }
            if (pKey instanceof Object[]) {
                final List<Object> result = new ArrayList<Object>();
                for (Object o : (Object[])pKey) {
                    if (o != null) {
                        result.add(o);
                    }
                }
                return result;
            }
            throw new IllegalArgumentException();
        }
    };

    /**
     * x = #{utilsBean.items[[my_obj1, my_obj2, my_obj3]]} TO
     * x = [ SelectItem(my_obj1, my_obj1), ... ]
     */
    private Map<List<String>, List<SelectItem>> mItems = new HashMap<List<String>, List<SelectItem>>() {
        private static final long serialVersionUID = -6295791856677217519L;
        // Each element must be a String, or the cast throws ClassCastException, and a null key
        // fails with a NullPointerException in the loop. Each SelectItem uses the string as both
        // its value and its label.
        public List<SelectItem> get(Object pKey) {
            final List<?> strings = (List<?>)pKey;
            final List<SelectItem> result = new ArrayList<SelectItem>();
            for (Object o : strings) {
                String s = (String) o;
                SelectItem item = new SelectItem(s, s);
                result.add(item);
            }
            return result;
        }
    };

    /**
     * x = #{utilsBean.lessonTitle[my_lesson]} TO
     * x = "formatedString"
     */
    private Map<Lesson, String> mLessonTitle = new HashMap<Lesson, String>() {
        private static final long serialVersionUID = -3329323298244455355L;
        // Formats the lesson through the formatLesson message. The day name is looked up by "day"
        // plus the day number, so day 2 uses the key day2, and the lesson index is shown
        // one-based, so lesson 0 prints as 1.
        public String get(Object pKey) {
            Lesson l = (Lesson)pKey;
            if (l == null) {
                return "";
            }
            return JsfUtils.format("formatLesson",
                            JsfUtils.format("day" + l.getDay()),
                            (l.getLesson() + 1),
                            l.getSubject().getSubjCode(),
                            l.getTeacher().getName(),
                            l.getGroup(),
                            l.getRoom());
        }
    };

    public UtilsBean() {
    }

    public Map<Object, List<?>> getAsList() {
        return mAsList;
    }

    public Map<List<String>, List<SelectItem>> getItems() {
        return mItems;
    }

    public Map<Lesson, String> getLessonTitle() {
        return mLessonTitle;
    }

}
