/*
 * Stand-in for the school's backend (the REST API behind the app's Retrofit interfaces, the
 * tenant host and the sign-in host's password reset): the server's data, kept in memory.
 * Test and runtime support only; it is not part of the app.
 */
package com.calrizo.backendstub;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in server knows: tenants, users, modules and their sections, memberships,
 * events, file nodes, grades, e-learning metrics, chat, community members and what the app has
 * sent (device registrations, analytics events, password reset requests). Seeded with one demo
 * school; every request reads or changes this state under the lock of this object.
 */
public class BackendState {

    public static class Tenant {
        public String subdomain;
        public String applicationId;
        public String tenantId;
        public String authConnection;
        public String edmanUrl;
        public String supportEmail;
        public String tenantName;
        public String themeColor;
    }

    public static class SocialNetwork {
        public int id;
        public String type;
        public String value;
        public String imageUrl;
    }

    public static class User {
        public int id;
        public String email;
        public String firstName;
        public String lastName;
        public String phone;
        public String uniqueId;
        public String language = "en-GB";
        public List<String> permissions = new ArrayList<>();
        public List<SocialNetwork> socialNetworks = new ArrayList<>();
        public byte[] picture;
        public String pictureType;
        public String pictureUrl;
        /** What the user types on the sign-in page. */
        public String password;
    }

    public static class Tag {
        public int id;
        public String name;
        public String color;
    }

    public static class Module {
        public int id;
        public String name;
        public String description;
        public String type = "basic";
        public String status = "running";
        public boolean section;
        public String rule;
        public Date startDate;
        public Date endDate;
        public Integer expectedDuration;
        public String courseImportJobId;
        public List<Tag> tags = new ArrayList<>();
        public List<Integer> responsibleManagerIds = new ArrayList<>();
        public boolean graded;
        public String gradingRule;
    }

    public static class Section {
        public int id;
        public int moduleId;
        public String name;
        public String type;
        public int sort;
        public boolean accessible = true;
        public boolean completed;
        public boolean retryable;
        public boolean assessmentLinkHidden;
        public String courseImportJobId;
    }

    public static class Membership {
        public int id;
        public int userId;
        public int moduleId;
        public String roleLabel;
        public boolean manager;
        public boolean participant;
        public boolean responsible;
    }

    public static class Location {
        public int id;
        public String name;
        public boolean isPublic;
    }

    public static class Event {
        public int id;
        public String name;
        public String description;
        public Date start;
        public Date end;
        public boolean allDay;
        public Location location;
        public Integer moduleId;
    }

    /** A file or folder. Roots have no parent; every node belongs to one module. */
    public static class Node {
        public String id;
        public String name;
        public boolean folder;
        public String parentId;
        public int moduleId;
        public String ownership;
        public Integer sectionId;
        public boolean allowDistribution = true;
        public byte[] content;
        public String contentType;
        public Date createdAt;
        public Date updatedAt;
    }

    public static class GradeValue {
        public int id;
        public String displayValue;
    }

    public static class GradedUnit {
        public int id;
        public int moduleId;
        public String name;
        public int sequence;
        public int weight;
    }

    public static class PartialGrade {
        public int id;
        public int moduleId;
        public int userId;
        public int gradedUnitId;
        public Integer gradeValueId;
        public String comment;
    }

    public static class FinalGrade {
        public int id;
        public int moduleId;
        public int userId;
        public String averageScore;
        public String sum;
        public Integer gradeValueId;
        public String comment;
    }

    public static class Metrics {
        public int id;
        public int moduleId;
        public Integer sectionId;
        public int userId;
        public Boolean completed;
        public Boolean success;
        public Integer rawScore;
        public int totalTime;
    }

    public static class QuizAnswer {
        public String participantId;
        public boolean correct;
        public boolean isTrue;
    }

    public static class Quiz {
        public int sectionId;
        public List<String> questionIds = new ArrayList<>();
        public Map<String, String> participants = new LinkedHashMap<>();
        public List<QuizAnswer> answers = new ArrayList<>();
    }

    public static class Message {
        public String senderId;
        public String text;
        public long createdAt;
        public List<String> readBy = new ArrayList<>();
    }

    public static class Conversation {
        public String id;
        public String subject;
        public String photoUrl;
        public long createdAt;
        public String moduleId;
        public String groupName;
        public List<Integer> participantIds = new ArrayList<>();
        public Message lastMessage;
    }

    public static class FilterOption {
        public int id;
        public String name;
    }

    public static class CommunityMember {
        public int id;
        public String name;
        public String mainCohort;
        public String mainCohortEndDate;
        public String job;
        public String office;
        public String company;
        public String industry;
        public String phone;
        public String companyEmail;
        public String avatar;
        public SocialNetwork socialMedia;
    }

    public final Map<String, Tenant> tenants = new LinkedHashMap<>();
    public final Map<String, String> features = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Module> modules = new LinkedHashMap<>();
    public final Map<Integer, Section> sections = new LinkedHashMap<>();
    public final List<Membership> memberships = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Node> nodes = new LinkedHashMap<>();
    /** Module id to the id of its shared root, its private root and its section root. */
    public final Map<Integer, String> sharedRoots = new LinkedHashMap<>();
    public final Map<Integer, String> privateRoots = new LinkedHashMap<>();
    public final Map<Integer, String> sectionRoots = new LinkedHashMap<>();
    public final List<GradeValue> gradeValues = new ArrayList<>();
    public final List<GradedUnit> gradedUnits = new ArrayList<>();
    public final List<PartialGrade> partialGrades = new ArrayList<>();
    public final List<FinalGrade> finalGrades = new ArrayList<>();
    public final List<Metrics> metrics = new ArrayList<>();
    public final Map<Integer, Quiz> quizzes = new LinkedHashMap<>();
    /** Language code to translation key to text. */
    public final Map<String, Map<String, String>> translations = new LinkedHashMap<>();
    public final List<Conversation> conversations = new ArrayList<>();
    public final Map<String, List<FilterOption>> filters = new LinkedHashMap<>();
    public final List<CommunityMember> communityMembers = new ArrayList<>();
    /** What the app sent: registered push ids, analytics events (raw JSON), reset requests. */
    public final List<String> registeredDevices = new ArrayList<>();
    public final List<String> analyticsEvents = new ArrayList<>();
    public final List<String> passwordResetRequests = new ArrayList<>();
    /** Sign-in codes handed to the app's redirect, not yet exchanged for tokens: code to what it was given for. */
    public final Map<String, Authorization> authorizations = new LinkedHashMap<>();

    /** A signed-in user's authorization request: whom the code is for, and what the token must carry. */
    public static class Authorization {
        public int userId;
        public String clientId;
        public String redirectUri;
        public String nonce;
        public String codeChallenge;
        public String scope;
    }

    /** The signed-in user; the token itself is not checked beyond being present. */
    public int currentUserId = 1;

    private int nextNodeId = 1;
    private int nextId = 10_000;

    public synchronized int newId() {
        return nextId++;
    }

    public synchronized Node addNode(String parentId, int moduleId, String name, boolean folder, String ownership) {
        Node node = new Node();
        node.id = "node-" + (nextNodeId++);
        node.parentId = parentId;
        node.moduleId = moduleId;
        node.name = name;
        node.folder = folder;
        node.ownership = ownership;
        node.createdAt = new Date();
        node.updatedAt = node.createdAt;
        nodes.put(node.id, node);
        return node;
    }

    public synchronized Node addFile(String parentId, String name, String contentType, byte[] content, String ownership) {
        Node parent = nodes.get(parentId);
        Node file = addNode(parentId, parent.moduleId, name, false, ownership);
        file.sectionId = parent.sectionId;
        file.contentType = contentType;
        file.content = content;
        return file;
    }

    public synchronized List<Node> children(String parentId) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (parentId.equals(node.parentId)) {
                result.add(node);
            }
        }
        return result;
    }

    /** Every node below the given one, depth first. */
    public synchronized List<Node> descendants(String nodeId) {
        List<Node> result = new ArrayList<>();
        for (Node child : children(nodeId)) {
            result.add(child);
            result.addAll(descendants(child.id));
        }
        return result;
    }

    /** The ancestors of a node, from its root down to its parent. */
    public synchronized List<Node> ancestors(Node node) {
        List<Node> result = new ArrayList<>();
        Node current = node.parentId == null ? null : nodes.get(node.parentId);
        while (current != null) {
            result.add(0, current);
            current = current.parentId == null ? null : nodes.get(current.parentId);
        }
        return result;
    }

    public synchronized void removeNode(String nodeId) {
        for (Node child : descendants(nodeId)) {
            nodes.remove(child.id);
        }
        nodes.remove(nodeId);
    }

    /**
     * A name free among the parent's children: the given one, or "name (2).ext", "name (3).ext" …
     * Returns null when the name is taken and renaming is not wanted.
     */
    public synchronized String freeName(String parentId, String name, String exceptNodeId, boolean renameOnConflict) {
        String candidate = name;
        int counter = 2;
        while (nameTaken(parentId, candidate, exceptNodeId)) {
            if (!renameOnConflict) {
                return null;
            }
            int dot = name.lastIndexOf('.');
            candidate = dot > 0
                    ? name.substring(0, dot) + " (" + counter + ")" + name.substring(dot)
                    : name + " (" + counter + ")";
            counter++;
        }
        return candidate;
    }

    private boolean nameTaken(String parentId, String name, String exceptNodeId) {
        for (Node node : children(parentId)) {
            if (node.name.equalsIgnoreCase(name) && !node.id.equals(exceptNodeId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<Section> sectionsOf(int moduleId) {
        List<Section> result = new ArrayList<>();
        for (Section section : sections.values()) {
            if (section.moduleId == moduleId) {
                result.add(section);
            }
        }
        result.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return result;
    }

    public synchronized int participantCount(int moduleId) {
        int count = 0;
        for (Membership membership : memberships) {
            if (membership.moduleId == moduleId && membership.participant) {
                count++;
            }
        }
        return count;
    }

    /** The demo school that a fresh server starts with. */
    public static BackendState seeded() {
        BackendState state = new BackendState();
        state.seed();
        return state;
    }

    private static Date date(String iso) {
        return Json.parseDate(iso);
    }

    private void seed() {
        Tenant tenant = new Tenant();
        tenant.subdomain = "demo";
        tenant.applicationId = "demo-application";
        tenant.tenantId = "demo-tenant";
        tenant.authConnection = "Username-Password-Authentication";
        tenant.edmanUrl = "https://edman.example/";
        tenant.supportEmail = "support@demo.example";
        tenant.tenantName = "Demo School";
        tenant.themeColor = "#1565C0";
        tenants.put(tenant.subdomain, tenant);

        features.put("participant_tab", "active");
        features.put("gradebook", "active");
        features.put("e_learning", "active");
        features.put("copyright", "active");
        features.put("chat", "active");
        features.put("collaboration_tab", "active");

        User me = user(1, "Anna", "Muster", "anna.muster@demo.example", "+41 71 000 00 01");
        me.password = "anna-demo-password";
        me.permissions.add("ROLE_PARTICIPANT");
        SocialNetwork linkedIn = new SocialNetwork();
        linkedIn.id = 1;
        linkedIn.type = "linkedin";
        linkedIn.value = "https://linkedin.example/in/anna-muster";
        linkedIn.imageUrl = "https://api.example/images/linkedin.png";
        me.socialNetworks.add(linkedIn);
        User teacher = user(2, "Beat", "Lehrer", "beat.lehrer@demo.example", "+41 71 000 00 02");
        teacher.permissions.add("ROLE_MANAGER");
        user(3, "Carla", "Beispiel", "carla.beispiel@demo.example", "+41 71 000 00 03")
                .permissions.add("ROLE_PARTICIPANT");
        user(4, "David", "Probst", "david.probst@demo.example", "+41 71 000 00 04")
                .permissions.add("ROLE_PARTICIPANT");

        Module maths = new Module();
        maths.id = 101;
        maths.name = "Mathematics";
        maths.description = "Algebra and analysis for the first year.";
        maths.startDate = date("2026-09-01T00:00:00Z");
        maths.endDate = date("2027-06-30T00:00:00Z");
        maths.expectedDuration = 120;
        maths.graded = true;
        maths.gradingRule = "The final grade is the weighted mean of the unit grades.";
        maths.responsibleManagerIds.add(2);
        Tag core = new Tag();
        core.id = 1;
        core.name = "Core";
        core.color = "#2E7D32";
        maths.tags.add(core);
        modules.put(maths.id, maths);

        Module history = new Module();
        history.id = 102;
        history.name = "History";
        history.description = "European history from 1800 to today.";
        history.section = true;
        history.rule = "sequential";
        history.startDate = date("2026-09-01T00:00:00Z");
        history.endDate = date("2027-06-30T00:00:00Z");
        history.responsibleManagerIds.add(2);
        modules.put(history.id, history);

        for (Module module : modules.values()) {
            membership(1, module.id, "Participant", false, true, false);
            membership(2, module.id, "Teacher", true, false, true);
            membership(3, module.id, "Participant", false, true, false);
            membership(4, module.id, "Participant", false, true, false);
        }

        section(1001, 102, "Introduction", "text", 1);
        section(1002, 102, "Reading material", "files", 2);
        section(1003, 102, "Online course", "e_learning", 3);
        section(1004, 102, "Quiz", "quiz", 4);

        // Module files: per module the module's own root (the app reads it as "private-root": its
        // content page) and a collaboration root ("shared-root"), and for a sectioned module a root
        // whose folders are the sections.
        for (Module module : modules.values()) {
            Node root = addNode(null, module.id, module.name, true, "module");
            privateRoots.put(module.id, root.id);
            Node collaboration = addNode(null, module.id, "Collaboration", true, "module");
            sharedRoots.put(module.id, collaboration.id);
        }
        Node slides = addNode(privateRoots.get(101), 101, "Slides", true, "module");
        addFile(slides.id, "Week 1.txt", "text/plain", "Sets, numbers and functions.\n".getBytes(), "module");
        addFile(privateRoots.get(101), "Syllabus.txt", "text/plain",
                "Mathematics: algebra in autumn, analysis in spring.\n".getBytes(), "module");
        Node sectionRoot = addNode(null, 102, "Sections", true, "module");
        sectionRoots.put(102, sectionRoot.id);
        for (Section section : sectionsOf(102)) {
            Node folder = addNode(sectionRoot.id, 102, section.name, true, "module");
            folder.sectionId = section.id;
        }
        for (Node folder : children(sectionRoot.id)) {
            if (Integer.valueOf(1002).equals(folder.sectionId)) {
                addFile(folder.id, "Reading list.txt", "text/plain",
                        "1. The age of revolution\n2. The age of empire\n".getBytes(), "module");
            }
        }

        Location room = new Location();
        room.id = 1;
        room.name = "Room A 1.01";
        room.isPublic = true;
        event(1, "Algebra lecture", "Sets and functions", "2026-12-15T08:00:00Z", "2026-12-15T09:30:00Z", room, 101);
        event(2, "History seminar", "The age of revolution", "2026-12-16T13:00:00Z", "2026-12-16T15:00:00Z", room, 102);
        event(3, "Exam week", "All exams", "2027-01-18T00:00:00Z", "2027-01-22T23:59:00Z", null, null).allDay = true;

        String[] scale = {"6", "5.5", "5", "4.5", "4", "3.5", "3"};
        for (int i = 0; i < scale.length; i++) {
            GradeValue value = new GradeValue();
            value.id = i + 1;
            value.displayValue = scale[i];
            gradeValues.add(value);
        }
        gradedUnit(201, 101, "Algebra test", 1, 40);
        gradedUnit(202, 101, "Analysis test", 2, 60);
        PartialGrade algebra = new PartialGrade();
        algebra.id = 301;
        algebra.moduleId = 101;
        algebra.userId = 1;
        algebra.gradedUnitId = 201;
        algebra.gradeValueId = 2;
        algebra.comment = "Well done.";
        partialGrades.add(algebra);
        FinalGrade finalGrade = new FinalGrade();
        finalGrade.id = 401;
        finalGrade.moduleId = 101;
        finalGrade.userId = 1;
        finalGrade.averageScore = "5.5";
        finalGrade.sum = "5.5";
        finalGrade.gradeValueId = 2;
        finalGrade.comment = "Provisional: the analysis test is still open.";
        finalGrades.add(finalGrade);

        Metrics courseMetrics = new Metrics();
        courseMetrics.id = 501;
        courseMetrics.moduleId = 102;
        courseMetrics.sectionId = 1003;
        courseMetrics.userId = 1;
        courseMetrics.completed = false;
        courseMetrics.success = false;
        courseMetrics.rawScore = 40;
        courseMetrics.totalTime = 1800;
        metrics.add(courseMetrics);

        Quiz quiz = new Quiz();
        quiz.sectionId = 1004;
        quiz.questionIds.add("q1");
        quiz.questionIds.add("q2");
        quiz.participants.put("p1", "Anna Muster");
        quiz.participants.put("p2", "Carla Beispiel");
        quiz.answers.add(answer("p1", true));
        quiz.answers.add(answer("p1", false));
        quiz.answers.add(answer("p2", true));
        quiz.answers.add(answer("p2", true));
        quizzes.put(quiz.sectionId, quiz);

        Map<String, String> english = new LinkedHashMap<>();
        english.put("Mathematics", "Mathematics");
        english.put("Algebra test", "Algebra test");
        translations.put("en", english);
        Map<String, String> german = new LinkedHashMap<>();
        german.put("Mathematics", "Mathematik");
        german.put("Algebra test", "Algebra-Prüfung");
        translations.put("de", german);

        Conversation group = new Conversation();
        group.id = "conversation-1";
        group.subject = "Mathematics";
        group.photoUrl = "images/maths.png";
        group.createdAt = date("2026-09-01T08:00:00Z").getTime();
        group.moduleId = "101";
        group.groupName = "Mathematics";
        group.participantIds.add(1);
        group.participantIds.add(2);
        group.participantIds.add(3);
        Message welcome = new Message();
        welcome.senderId = "2";
        welcome.text = "Welcome to Mathematics!";
        welcome.createdAt = date("2026-09-01T08:05:00Z").getTime();
        welcome.readBy.add("2");
        group.lastMessage = welcome;
        conversations.add(group);

        filters.put("programmes", options("Bachelor 2026", "Master 2027"));
        filters.put("companies", options("Acme AG", "Beispiel GmbH"));
        filters.put("jobs", options("Engineer", "Designer"));
        filters.put("industries", options("Manufacturing", "Finance"));
        filters.put("offices", options("St. Gallen", "Zürich"));
        communityMember(1, "Anna Muster", "Bachelor 2026", "Engineer", "St. Gallen", "Acme AG", 1);
        communityMember(3, "Carla Beispiel", "Bachelor 2026", "Designer", "Zürich", "Beispiel GmbH", 2);
        communityMember(4, "David Probst", "Master 2027", "Engineer", "Zürich", "Acme AG", 1);
    }

    private User user(int id, String firstName, String lastName, String email, String phone) {
        User user = new User();
        user.id = id;
        user.firstName = firstName;
        user.lastName = lastName;
        user.email = email;
        user.phone = phone;
        user.uniqueId = "user-" + id;
        users.put(id, user);
        return user;
    }

    private void membership(int userId, int moduleId, String role, boolean manager, boolean participant,
                            boolean responsible) {
        Membership membership = new Membership();
        membership.id = newId();
        membership.userId = userId;
        membership.moduleId = moduleId;
        membership.roleLabel = role;
        membership.manager = manager;
        membership.participant = participant;
        membership.responsible = responsible;
        memberships.add(membership);
    }

    private void section(int id, int moduleId, String name, String type, int sort) {
        Section section = new Section();
        section.id = id;
        section.moduleId = moduleId;
        section.name = name;
        section.type = type;
        section.sort = sort;
        // Sequential modules open one section after the other.
        section.accessible = sort == 1;
        sections.put(id, section);
    }

    private Event event(int id, String name, String description, String start, String end, Location location,
                        Integer moduleId) {
        Event event = new Event();
        event.id = id;
        event.name = name;
        event.description = description;
        event.start = date(start);
        event.end = date(end);
        event.location = location;
        event.moduleId = moduleId;
        events.add(event);
        return event;
    }

    private void gradedUnit(int id, int moduleId, String name, int sequence, int weight) {
        GradedUnit unit = new GradedUnit();
        unit.id = id;
        unit.moduleId = moduleId;
        unit.name = name;
        unit.sequence = sequence;
        unit.weight = weight;
        gradedUnits.add(unit);
    }

    private static QuizAnswer answer(String participantId, boolean correct) {
        QuizAnswer answer = new QuizAnswer();
        answer.participantId = participantId;
        answer.correct = correct;
        answer.isTrue = correct;
        return answer;
    }

    private List<FilterOption> options(String... names) {
        List<FilterOption> result = new ArrayList<>();
        for (String name : names) {
            FilterOption option = new FilterOption();
            option.id = newId();
            option.name = name;
            result.add(option);
        }
        return result;
    }

    private void communityMember(int id, String name, String cohort, String job, String office, String company,
                                 int industryIndex) {
        CommunityMember member = new CommunityMember();
        member.id = id;
        member.name = name;
        member.mainCohort = cohort;
        member.mainCohortEndDate = "2027-06-30";
        member.job = job;
        member.office = office;
        member.company = company;
        member.industry = String.valueOf(filters.get("industries").get(industryIndex - 1).id);
        User user = users.get(id);
        member.phone = user != null ? user.phone : null;
        member.companyEmail = user != null ? user.email : null;
        member.avatar = "avatar-" + id + ".png";
        communityMembers.add(member);
    }
}
