/*
 * Stand-in for the school's backend: the JSON shapes of its answers, named as the app's response
 * classes read them (their @SerializedName names). Test and runtime support only.
 */
package com.calrizo.backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Turns the server's state into the JSON that the app's Gson models read.
 */
final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String formatDate(Date date) {
        return date == null ? null : isoFormat().format(date);
    }

    static Date parseDate(String iso) {
        try {
            return isoFormat().parse(iso);
        } catch (ParseException e) {
            throw new IllegalArgumentException(iso, e);
        }
    }

    static JsonObject error(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", code);
        return error;
    }

    static JsonObject tenant(BackendState.Tenant tenant) {
        JsonObject json = new JsonObject();
        json.addProperty("application_id", tenant.applicationId);
        json.addProperty("tenant_id", tenant.tenantId);
        json.addProperty("auth_connection", tenant.authConnection);
        json.addProperty("edman_url", tenant.edmanUrl);
        json.addProperty("support_email", tenant.supportEmail);
        json.addProperty("tenant_name", tenant.tenantName);
        json.addProperty("tenant_theme_color", tenant.themeColor);
        return json;
    }

    static JsonArray features(Map<String, String> features) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, String> feature : features.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("name", feature.getKey());
            json.addProperty("status", feature.getValue());
            array.add(json);
        }
        return array;
    }

    static JsonObject socialNetwork(BackendState.SocialNetwork network) {
        JsonObject json = new JsonObject();
        json.addProperty("id", network.id);
        json.addProperty("value", network.value);
        json.addProperty("type", network.type);
        json.addProperty("image_url", network.imageUrl);
        return json;
    }

    static JsonElement user(BackendState.User user) {
        if (user == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("email", user.email);
        json.addProperty("first_name", user.firstName);
        json.addProperty("last_name", user.lastName);
        json.addProperty("phone", user.phone);
        json.addProperty("unique_id", user.uniqueId);
        json.addProperty("language", user.language);
        JsonArray permissions = new JsonArray();
        for (String permission : user.permissions) {
            permissions.add(permission);
        }
        json.add("permission", permissions);
        JsonArray networks = new JsonArray();
        for (BackendState.SocialNetwork network : user.socialNetworks) {
            networks.add(socialNetwork(network));
        }
        json.add("social_networks", networks);
        if (user.pictureUrl != null) {
            JsonObject picture = new JsonObject();
            picture.addProperty("url", user.pictureUrl);
            json.add("profile_picture", picture);
        }
        return json;
    }

    static JsonElement module(BackendState state, BackendState.Module module) {
        if (module == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", module.id);
        json.addProperty("name", module.name);
        json.addProperty("description", module.description);
        json.addProperty("type", module.type);
        json.addProperty("status", module.status);
        json.addProperty("section", module.section);
        json.addProperty("course_import_job_id", module.courseImportJobId);
        JsonArray managers = new JsonArray();
        for (Integer managerId : module.responsibleManagerIds) {
            managers.add(user(state.users.get(managerId)));
        }
        json.add("responsible_managers", managers);
        json.addProperty("participant_count", state.participantCount(module.id));
        json.addProperty("rule", module.rule);
        json.addProperty("start_date", formatDate(module.startDate));
        json.addProperty("end_date", formatDate(module.endDate));
        json.addProperty("expected_duration", module.expectedDuration);
        JsonArray tags = new JsonArray();
        for (BackendState.Tag tag : module.tags) {
            JsonObject tagJson = new JsonObject();
            tagJson.addProperty("id", tag.id);
            tagJson.addProperty("color", tag.color);
            tagJson.addProperty("name", tag.name);
            tags.add(tagJson);
        }
        json.add("tags", tags);
        return json;
    }

    static JsonElement section(BackendState state, BackendState.Section section) {
        if (section == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        json.add("module", module(state, state.modules.get(section.moduleId)));
        json.addProperty("accessible", section.accessible);
        json.addProperty("assessment_link_hidden", section.assessmentLinkHidden);
        json.addProperty("completed", section.completed);
        json.addProperty("course_import_job_id", section.courseImportJobId);
        json.addProperty("id", section.id);
        json.addProperty("name", section.name);
        json.addProperty("retryable", section.retryable);
        json.addProperty("sort", section.sort);
        json.addProperty("type", section.type);
        return json;
    }

    static JsonArray sections(BackendState state, List<BackendState.Section> sections) {
        JsonArray array = new JsonArray();
        for (BackendState.Section section : sections) {
            array.add(section(state, section));
        }
        return array;
    }

    static JsonObject membership(BackendState state, BackendState.Membership membership) {
        JsonObject json = new JsonObject();
        json.addProperty("id", membership.id);
        json.add("user", user(state.users.get(membership.userId)));
        json.add("module", module(state, state.modules.get(membership.moduleId)));
        json.addProperty("role_label", membership.roleLabel);
        json.addProperty("is_manager", membership.manager);
        json.addProperty("is_participant", membership.participant);
        json.addProperty("is_responsible", membership.responsible);
        return json;
    }

    static JsonObject event(BackendState state, BackendState.Event event) {
        JsonObject json = new JsonObject();
        json.addProperty("id", event.id);
        json.addProperty("name", event.name);
        json.addProperty("description", event.description);
        json.addProperty("start", formatDate(event.start));
        json.addProperty("end", formatDate(event.end));
        json.addProperty("is_all_day", event.allDay);
        if (event.location != null) {
            JsonObject location = new JsonObject();
            location.addProperty("id", event.location.id);
            location.addProperty("name", event.location.name);
            location.addProperty("is_public", event.location.isPublic);
            json.add("location", location);
        }
        if (event.moduleId != null) {
            json.add("module", module(state, state.modules.get(event.moduleId)));
        }
        return json;
    }

    static JsonObject fileMetadata(BackendState state, BackendState.Node node) {
        JsonObject json = new JsonObject();
        json.addProperty("node", node.id);
        json.addProperty("name", node.name);
        json.addProperty("ownership", node.ownership);
        json.addProperty("root_id", String.valueOf(node.moduleId));
        json.addProperty("root_type", "module");
        json.addProperty("is_folder", node.folder);
        json.addProperty("allow_distribution", node.allowDistribution);
        if (node.sectionId != null) {
            json.add("section", section(state, state.sections.get(node.sectionId)));
        }
        json.addProperty("created_at", formatDate(node.createdAt));
        json.addProperty("updated_at", formatDate(node.updatedAt));
        JsonArray breadcrumbs = new JsonArray();
        for (BackendState.Node ancestor : state.ancestors(node)) {
            JsonObject crumb = new JsonObject();
            crumb.addProperty("id", ancestor.id);
            crumb.addProperty("name", ancestor.name);
            crumb.addProperty("modified", formatDate(ancestor.updatedAt));
            breadcrumbs.add(crumb);
        }
        json.add("breadcrumbs", breadcrumbs);
        return json;
    }

    /**
     * A node with its children down to the given depth: 1 lists the direct children (each with an
     * empty list), a negative depth lists the whole subtree.
     */
    static JsonObject nodeTree(BackendState state, BackendState.Node node, int depth) {
        JsonObject json = new JsonObject();
        json.add("metadata", fileMetadata(state, node));
        JsonArray children = new JsonArray();
        if (depth != 0) {
            for (BackendState.Node child : state.children(node.id)) {
                children.add(nodeTree(state, child, depth - 1));
            }
        }
        json.add("nodes", children);
        return json;
    }

    static JsonElement gradeValue(BackendState state, Integer gradeValueId) {
        if (gradeValueId == null) {
            return JsonNull.INSTANCE;
        }
        for (BackendState.GradeValue value : state.gradeValues) {
            if (value.id == gradeValueId) {
                JsonObject json = new JsonObject();
                json.addProperty("id", value.id);
                json.addProperty("display_value", value.displayValue);
                return json;
            }
        }
        return JsonNull.INSTANCE;
    }

    static JsonObject gradingScheme(BackendState state, BackendState.Module module) {
        JsonObject json = new JsonObject();
        json.addProperty("rule", module.gradingRule);
        JsonObject scheme = new JsonObject();
        JsonArray grades = new JsonArray();
        for (BackendState.GradeValue value : state.gradeValues) {
            grades.add(gradeValue(state, value.id));
        }
        scheme.add("grades", grades);
        json.add("grading_scheme", scheme);
        return json;
    }

    static JsonObject gradedUnit(BackendState.GradedUnit unit) {
        JsonObject json = new JsonObject();
        json.addProperty("id", unit.id);
        json.addProperty("name", unit.name);
        json.addProperty("sequence", unit.sequence);
        json.addProperty("weight", unit.weight);
        return json;
    }

    static JsonObject partialGrade(BackendState state, BackendState.PartialGrade grade) {
        JsonObject json = new JsonObject();
        json.addProperty("id", grade.id);
        json.add("grade", gradeValue(state, grade.gradeValueId));
        for (BackendState.GradedUnit unit : state.gradedUnits) {
            if (unit.id == grade.gradedUnitId) {
                json.add("graded_unit", gradedUnit(unit));
            }
        }
        json.addProperty("comment", grade.comment);
        return json;
    }

    static JsonObject finalGrade(BackendState state, BackendState.FinalGrade grade) {
        JsonObject json = new JsonObject();
        json.addProperty("id", grade.id);
        json.addProperty("average_score", grade.averageScore);
        json.addProperty("sum", grade.sum);
        json.add("grade", gradeValue(state, grade.gradeValueId));
        json.addProperty("comment", grade.comment);
        return json;
    }

    static JsonObject metrics(BackendState state, BackendState.Metrics metrics) {
        JsonObject json = new JsonObject();
        json.addProperty("id", metrics.id);
        json.add("module", module(state, state.modules.get(metrics.moduleId)));
        if (metrics.sectionId != null) {
            json.add("section", section(state, state.sections.get(metrics.sectionId)));
        }
        json.addProperty("completed", metrics.completed);
        json.addProperty("success", metrics.success);
        json.addProperty("raw_score", metrics.rawScore);
        json.addProperty("total_time", metrics.totalTime);
        return json;
    }

    static JsonObject quizAnswers(BackendState.Quiz quiz) {
        JsonObject json = new JsonObject();
        JsonArray answers = new JsonArray();
        for (BackendState.QuizAnswer answer : quiz.answers) {
            JsonObject answerJson = new JsonObject();
            answerJson.addProperty("participant", answer.participantId);
            answerJson.addProperty("isCorrect", answer.correct);
            answerJson.addProperty("isTrue", answer.isTrue);
            answers.add(answerJson);
        }
        json.add("answers", answers);
        JsonArray participants = new JsonArray();
        for (Map.Entry<String, String> participant : quiz.participants.entrySet()) {
            JsonObject participantJson = new JsonObject();
            participantJson.addProperty("id", participant.getKey());
            participantJson.addProperty("name", participant.getValue());
            participants.add(participantJson);
        }
        json.add("participants", participants);
        JsonArray questions = new JsonArray();
        for (String questionId : quiz.questionIds) {
            JsonObject questionJson = new JsonObject();
            questionJson.addProperty("id", questionId);
            questions.add(questionJson);
        }
        json.add("questions", questions);
        return json;
    }

    static JsonObject conversation(BackendState state, BackendState.Conversation conversation) {
        JsonObject json = new JsonObject();
        json.addProperty("id", conversation.id);
        json.addProperty("subject", conversation.subject);
        json.addProperty("photoUrl", conversation.photoUrl);
        json.addProperty("createdAt", conversation.createdAt);
        if (conversation.lastMessage != null) {
            JsonObject message = new JsonObject();
            message.addProperty("senderId", conversation.lastMessage.senderId);
            message.addProperty("text", conversation.lastMessage.text);
            message.addProperty("createdAt", conversation.lastMessage.createdAt);
            JsonArray readBy = new JsonArray();
            for (String reader : conversation.lastMessage.readBy) {
                readBy.add(reader);
            }
            message.add("readBy", readBy);
            json.add("lastMessage", message);
        }
        if (conversation.moduleId != null || conversation.groupName != null) {
            JsonObject custom = new JsonObject();
            custom.addProperty("moduleId", conversation.moduleId);
            custom.addProperty("groupName", conversation.groupName);
            json.add("custom", custom);
        }
        JsonArray participants = new JsonArray();
        for (Integer userId : conversation.participantIds) {
            BackendState.User user = state.users.get(userId);
            JsonObject participant = new JsonObject();
            participant.addProperty("userId", String.valueOf(userId));
            participant.addProperty("access", "ReadWrite");
            participant.addProperty("notify", true);
            participant.addProperty("fullName", user != null ? user.firstName + " " + user.lastName : null);
            participant.addProperty("imageUrl", user != null ? user.pictureUrl : null);
            participants.add(participant);
        }
        json.add("participants", participants);
        return json;
    }

    static JsonObject filterList(Map<String, List<BackendState.FilterOption>> filters) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, List<BackendState.FilterOption>> group : filters.entrySet()) {
            JsonArray options = new JsonArray();
            for (BackendState.FilterOption option : group.getValue()) {
                JsonObject optionJson = new JsonObject();
                optionJson.addProperty("id", option.id);
                optionJson.addProperty("name", option.name);
                options.add(optionJson);
            }
            json.add(group.getKey(), options);
        }
        return json;
    }

    static JsonObject communityMember(BackendState.CommunityMember member) {
        JsonObject json = new JsonObject();
        json.addProperty("id", member.id);
        json.addProperty("name", member.name);
        json.addProperty("main_cohort", member.mainCohort);
        json.addProperty("main_cohort_end_date", member.mainCohortEndDate);
        json.addProperty("job", member.job);
        json.addProperty("office", member.office);
        json.addProperty("company", member.company);
        json.addProperty("industry", member.industry);
        json.addProperty("phone", member.phone);
        json.addProperty("company_email", member.companyEmail);
        json.addProperty("avatar", member.avatar);
        if (member.socialMedia != null) {
            json.add("social_media", socialNetwork(member.socialMedia));
        }
        return json;
    }
}
