import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    static final String SCALE = "[{low:0,high:50,grade:F},{low:50,high:100,grade:P}]";

    @Test
    public void gradesByScale() throws Exception {
        assertEquals("P", Utils.calculateGrade(45, 60, SCALE));
        assertEquals("F", Utils.calculateGrade(50, 100, SCALE));
        assertEquals("F", Utils.calculateGrade(0, 60, SCALE));
        assertEquals("P", Utils.calculateGrade(70, 60, SCALE));
        assertEquals("N/A", Utils.calculateGrade("", 60, SCALE));
        assertEquals("N/A", Utils.calculateGrade(45, 60, "{}"));
    }
}
