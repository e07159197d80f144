package unnamed;

public class NotificationData {
}
