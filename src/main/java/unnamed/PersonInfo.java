package unnamed;

public class PersonInfo {
}
