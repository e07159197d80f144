package unnamed;

public class PersonAction {
}
