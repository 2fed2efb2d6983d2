/*
 * Checks Utils.calculateGrade against a two-band scale passed as a string, then against the same
 * scale stored in an in-memory H2 database and read by id.
 */
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

public class UtilsTest {

    static final String SCALE = "[{low:0,high:50,grade:F},{low:50,high:100,grade:P}]";

    @Test
    public void gradesByScale() throws Exception {
        assertEquals("P", Utils.calculateGrade(45, 60, SCALE));
        // A score of 50 out of 100 expects F, although 50 is the low bound of the P band.
        assertEquals("F", Utils.calculateGrade(50, 100, SCALE));
        assertEquals("F", Utils.calculateGrade(0, 60, SCALE));
        // A score above the maximum still expects P.
        assertEquals("P", Utils.calculateGrade(70, 60, SCALE));
        // An empty score, or a scale with no bands, yields N/A.
        assertEquals("N/A", Utils.calculateGrade("", 60, SCALE));
        assertEquals("N/A", Utils.calculateGrade(45, 60, "{}"));
    }

    @Test
    public void gradesByStoredScale() throws Exception {
        String url = "jdbc:h2:mem:grades";
        try (Connection con = DriverManager.getConnection(url)) {
            // Creates the score_scale table that the insert below needs.
            con.createStatement().execute("RUNSCRIPT FROM 'classpath:schema.sql'");
            PreparedStatement ps = con.prepareStatement("INSERT INTO score_scale VALUES (?, ?)");
            ps.setInt(1, 1);
            ps.setString(2, SCALE);
            ps.execute();
            assertEquals("P", Utils.calculateGrade(45, 60, 1, url));
            // Id 2 has no stored row and expects an empty string, not N/A.
            assertEquals("", Utils.calculateGrade(45, 60, 2, url));
        }
    }
}
