package mimelin;

import bean.UserInfo;

/**
 * Holds the logged-in user. A null person means nobody is logged in.
 */
public class Singleton {
    private static final Singleton INSTANCE = new Singleton();

    private UserInfo person;

    public static Singleton getInstance() {
        return INSTANCE;
    }

    public UserInfo getPerson() {
        return person;
    }

    public void setPerson(UserInfo person) {
        this.person = person;
    }
}
