/*
 * Describes a chat account: id, display name, department, avatar link, robot flag and a role from
 * the nested AccountRole enum. Each role constant carries a display title and a short duty text.
 * The only constructor copies another instance field by field, and the setters then adjust the
 * copy.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.info;

/**
 * Аккаунт в чате
 */
public class ChatAccount {
    /**
     * Роли в чате
     */
    public enum AccountRole {
        /** Администратор */
        ADMINISTRATOR("Администратор", "Аккаунтинг и настройка"),

        /** Эксперт */
        EXPERT("Эксперт", "Обучение робота"),

        /** Супер-эксперт */
        SUPER_EXPERT("Супер-эксперт", "Мастер обучения робота"),

        /** Аудитор */
        AUDITOR("Аудитор", "Просмотр журналов"),

        /** Старший оператор */
        SUPERVISOR("Старший оператор", "Оперативный контроль в отделе"),

        /** Оператор */
        OPERATOR("Оператор", "Работа с клиентами");

        private final String action;
        private final String description;

        /**
         * Parameters run title first, then duty. For ADMINISTRATOR, description is Администратор
         * and action is Аккаунтинг и настройка, so reordering the arguments would swap what the
         * two getters return.
         */
        AccountRole(String description, String action) {
            this.description = description;
            this.action = action;
        }

        public String getAction() {
			    return action;
		    }

        public String getDescription() {
            return description;
        }
    }

    private long accountId;

    private String avatarUrl;

    private String departmentName;

    private boolean isRobot;

    private AccountRole role;

    private String showName;

    /**
     * Рекомендуется использовать только SDK
     */
    public ChatAccount(ChatAccount source) {
        // A null source throws NullPointerException here. All six fields are copied, and the role
        // refers to the same enum constant.
        this.accountId = source.accountId;
        this.showName = source.showName;
        this.departmentName = source.departmentName;
        this.avatarUrl = source.avatarUrl;
        this.isRobot = source.isRobot;
        this.role = source.role;
    }

    /**
     * @return идентификатор аккаунта
     */
    public long getAccountId() {
		    return accountId;
	  }

	  public String getAvatarUrl() {
		    return avatarUrl;
	  }

	  public String getDepartmentName() {
		    return departmentName;
	  }

    /**
     * Null if the source had no role and setRole was never called; there is no default role.
     */
    public AccountRole getRole() {
        return role;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * @return признак того, что оператор является роботом
     */
    public boolean isRobot() {
		    // False unless copied from a robot account or set through setRobot.
		    return isRobot;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setAccountId(long accountId) {
    	  this.accountId = accountId;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
	  public void setAvatarUrl(String avatarUrl) {
		    this.avatarUrl = avatarUrl;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setDepartmentName(String departmentName) {
		    this.departmentName = departmentName;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setRobot(boolean isRobot) {
		    this.isRobot = isRobot;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setRole(AccountRole role) {
        this.role = role;
    }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setShowName(String showName) {
        this.showName = showName;
    }
}
