/*
 * A mutable holder with no logic; newLastId is a long, whereas the check reply keeps lastId as
 * text.
 */
package unnamed;

/** What a new-content notification carries to AlarmAlert (SCID, SoftID, NewLastID, NewContent, ZhuiType, ZhuiID). */
public final class NotificationData {
    public int scId;
    public int softId;
    public long newLastId;
    public String newContent;
    public int targetType;
    public int targetId;
}
