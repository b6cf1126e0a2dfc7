package com.instabug.library.session;

import com.instabug.library.DeclaredFieldLookup;
import com.instabug.library.ReflectionHelper;
import com.instabug.library.internal.data.BatchableField;
import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionRemoteEntity;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.util.ListUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Groups cached sessions into upload batches and factors out the values shared by every session in
 * a batch.
 */
public final class SessionBatcher {

    /**
     * Splits the cached sessions by the API batch size and builds a SessionsBatchDTO for each batch.
     *
     * @param apiBatchSize   Defines the maximum Batch size that the API can receive
     * @param cachedSessions Represents the cached sessions
     * @return List of SessionsBatchDTO
     */
    public static ArrayList<SessionsBatchDTO> buildBatches(int apiBatchSize, List<CoreSession> cachedSessions) {
        // Each chunk holds at most apiBatchSize sessions, so 7 sessions with a size of 3 give
        // chunks of 3, 3 and 1.
        final List<List<CoreSession>> allBatches = ListUtils.split(cachedSessions, apiBatchSize);
        final ArrayList<SessionsBatchDTO> batchDTOS = new ArrayList<>();

        for (List<CoreSession> batch : allBatches) {
            SessionsBatchDTO sessionsBatchDTO;
            switch (batch.size()) {
                case 0:
                    // An empty chunk still produces a DTO, with no common attributes and no
                    // sessions.
                    sessionsBatchDTO = SessionMapper.toDTO(Collections.<String, Object>emptyMap(), Collections.<SessionRemoteEntity>emptyList());
                    break;
                case 1:
                    // A single session has nothing to share, so it is mapped directly.
                    sessionsBatchDTO = SessionMapper.toDTO(SessionMapper.toRemoteEntity(batch.get(0)));
                    break;
                default:
                    // Always reference the session at 0-index as the first item
                    // there will always be an item at 0-index, or this branch would have never been reached
                    // as size of session array should be greater than 1.
                    final CoreSession first = batch.get(0);

                    // Items ranged [1:] are the elements of the sub-array, all items within this sub-array
                    // will be compared with the base object.
                    final int itemCount = batch.size();
                    List<CoreSession> remaining = batch.subList(1, itemCount);

                    final HashMap<String, Object> commonSessionAttributes = new HashMap<>();
                    // The first session's declared fields decide which fields can be common. Only
                    // fields with the BatchableField annotation are considered.
                    final Field[] declaredFields = first.getClass().getDeclaredFields();
                    boolean shouldContinue;
                    for (Field declaredField : declaredFields) {
                        declaredField.setAccessible(true);
                        final BatchableField anno =
                                declaredField.getAnnotation(BatchableField.class);
                        if (anno != null) {
                            shouldContinue = false;
                            for (CoreSession coreSession : remaining) {
                                final Field aField =
                                        ReflectionHelper.executor.executeAndGet(
                                                new DeclaredFieldLookup(
                                                        coreSession.getClass(),
                                                        declaredField.getName()));
                                // If any other session's class lacks this field, the field is not
                                // common.
                                if (aField == null) {
                                    shouldContinue = true;
                                    break; // only matters to break out of the nested for loop
                                } else {
                                    // compare
                                    // only included in DTO if the first session's value is not null
                                    // and equals the value of every other session
                                    final Object value = ReflectionHelper.getFieldValue(declaredField, first);
                                    final Object valueToCompare = ReflectionHelper.getFieldValue(aField, coreSession);
                                    // A null value on the first session is never common, even when
                                    // every other session also holds null.
                                    if (value == null || !value.equals(valueToCompare)) {
                                        shouldContinue = true;
                                        break; // only matters to break out of the nested for loop
                                    }
                                }
                            }

                            if (shouldContinue) {
                                continue; // only matters to continue the first loop
                            }

                            // must be not null in order to add to hashMap
                            final String key = SessionFieldMapper.getSerializedName(declaredField, first.isUsersPageEnabled());

                            Object value = ReflectionHelper.getFieldValue(declaredField, first);
                            if (value != null) {
                                commonSessionAttributes.put(key, value);
                            }
                        }
                    }

                    // in this loop we're adding all values but skipping ones that have already been added to
                    // commonSessionAttributes
                    final ArrayList<SessionRemoteEntity> sessions = new ArrayList<>();
                    // This includes the first session, so every session keeps its id and only its
                    // values that are not common.
                    for (CoreSession session : batch) {

                        // Skip attributes that are already in the common attributes.
                        final HashMap<String, Object> sessionExtraAttributes = new HashMap<>();
                        final Field[] aClassDeclaredFields = session.getClass().getDeclaredFields();
                        final Set<String> keys = commonSessionAttributes.keySet();
                        for (Field declaredField : aClassDeclaredFields) {
                            declaredField.setAccessible(true);

                            final BatchableField anno =
                                    declaredField.getAnnotation(BatchableField.class);

                            if (anno != null) {
                                final String serializedName = SessionFieldMapper.getSerializedName(declaredField, session.isUsersPageEnabled());
                                // Matching is by serialized name, not by field, so a field that
                                // maps to a common key is left out.
                                if (keys.contains(serializedName)) {
                                    continue;
                                }

                                Object value = ReflectionHelper.getFieldValue(declaredField, session);
                                // Null values are omitted from each session's extra attributes.
                                if (value != null) {
                                    sessionExtraAttributes.put(
                                            serializedName,
                                            value
                                    );
                                }
                            }
                        }

                        sessions.add(SessionMapper.toRemoteEntity(session.getId(), sessionExtraAttributes));
                    }
                    sessionsBatchDTO = SessionMapper.toDTO(commonSessionAttributes, sessions);
            }

            // The production usage of the last session in the chunk becomes the batch's value. An
            // empty chunk keeps its default.
            if (!batch.isEmpty()) {
                sessionsBatchDTO.setProductionUsage(batch.get(batch.size() - 1).getProductionUsage());
            }
            batchDTOS.add(sessionsBatchDTO);
        }

        return batchDTOS;
    }
}
