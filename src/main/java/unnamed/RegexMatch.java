package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * One match of a pattern in a text.
 */
public final class RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /**
     * The texts of the groups; index 0 is the whole match.
     */
    public List<String> groups() {
        ArrayList<String> groups = new ArrayList<>();
        for (int i = 0; i <= matcher.groupCount(); i++) groups.add(matcher.group(i));
        return groups;
    }
}
