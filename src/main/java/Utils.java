/*
 * Converts a raw score into a grade label for a JasperReports scriptlet. The three-argument method
 * turns value over total into a percentage and returns the grade of the first band containing it,
 * from a JSON array of objects with low, high and grade. The four-argument overload reads that
 * JSON from a database row chosen by scale id and delegates to it.
 */
import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils extends JRDefaultScriptlet {

    public static String calculateGrade(Object value, Object total, Object scoreScale) throws JRScriptletException {
        String grade = "N/A";
        Double v;
        try {
            // For example, value 45 and total 60 give 75.0. Non-numeric input returns "N/A".
            v = new Double("" + value) / new Double("" + total) * 100;
        } catch (Exception ex) {
            return grade;
        }
        try {
            // Malformed JSON or a band missing a key is swallowed below, so the result stays
            // "N/A".
            JSONObject obj = new JSONObject("{scores:" + scoreScale + "}");
            JSONArray arr = obj.getJSONArray("scores");
            for (int i = 0; i < arr.length(); i++) {
                Double low = arr.getJSONObject(i).getDouble("low");
                Double high = arr.getJSONObject(i).getDouble("high");
                String bandGrade = arr.getJSONObject(i).getString("grade");
                // Positive values must lie strictly above the band's lower bound; the top band is open-ended
                low = low + ((v <= 0) ? 0.0 : 0.00000000001);
                // Percentages above 100 still match a band reaching 100.
                high = (high >= 100) ? 1000000.0 : high;
                if ((v >= low) && (v <= high)) {
                    grade = bandGrade;
                    break;
                }
            }
        } catch (Exception ex) {
        }
        return grade;

    }

    public static String calculateGrade(Object value, Object totalWeight, Object scaleId, Object dbNames) throws JRScriptletException {
        // Stays empty when no row matches the scale id.
        String grade = "";
        // dbNames is the JDBC URL of the database holding table score_scale
        try (Connection con = DriverManager.getConnection("" + dbNames);
                PreparedStatement ps = con.prepareStatement("SELECT scale FROM score_scale WHERE id = ?")) {
            ps.setObject(1, scaleId);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                grade = calculateGrade(value, totalWeight, rs.getString(1));
            }
        } catch (SQLException ex) {
            throw new JRScriptletException(ex);
        }
        return grade;
    }
}
