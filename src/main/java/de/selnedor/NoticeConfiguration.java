package de.selnedor;

/**
 * How long a notice stays shown, in milliseconds; DURATION_INFINITE keeps it until removed.
 */
public class NoticeConfiguration {

    public static final int DURATION_INFINITE = -1;
    public static final int DURATION_SHORT = 3000;

    public static final NoticeConfiguration DEFAULT = new NoticeConfiguration(DURATION_SHORT);

    final int duration;

    public NoticeConfiguration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "NoticeConfiguration{duration=" + duration + "}";
    }
}
