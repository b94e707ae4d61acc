-- The event database: every table and column that the app's queries name.
-- Dates are stored as epoch milliseconds, booleans as 0/1. The columns of the tables that have a
-- DAO (surveys, visitorsurveys, subsessions, products) follow the order of their Properties.

CREATE TABLE apprefs (
    id INTEGER PRIMARY KEY,
    name TEXT,
    namespace INTEGER,
    iconUrl TEXT
);

CREATE TABLE exhibitors (
    id INTEGER PRIMARY KEY,
    name TEXT
);

CREATE TABLE sessions (
    id INTEGER PRIMARY KEY,
    name TEXT,
    permissionGroup INTEGER
);

CREATE TABLE subsessions (
    id INTEGER PRIMARY KEY,
    name TEXT,
    fullDescription TEXT,
    session INTEGER,
    priority INTEGER,
    runningTime_from INTEGER,
    runningTime_to INTEGER,
    canWaitlist INTEGER,
    addToAgendaMessage TEXT,
    removeFromAgendaMessage TEXT,
    shareUrl TEXT
);

CREATE TABLE subsessions_locations (
    subsessions_id INTEGER,
    locations TEXT,
    seqNo INTEGER
);

CREATE TABLE locations (
    name TEXT,
    mapPosition_map TEXT
);

CREATE TABLE speakers (
    id INTEGER PRIMARY KEY,
    name TEXT
);

CREATE TABLE speakers_keySpeakerAtSubSessions (
    speakers_id INTEGER,
    keySpeakerAtSubSessions INTEGER
);

CREATE TABLE speakers_speakerAtSubSessions (
    speakers_id INTEGER,
    speakerAtSubSessions INTEGER
);

CREATE TABLE products (
    id INTEGER PRIMARY KEY,
    name TEXT,
    fullDescription TEXT,
    customField1 TEXT,
    customField2 TEXT,
    customField3 TEXT,
    customField4 TEXT,
    customField5 TEXT,
    contact_telephone TEXT,
    contact_telephone2 TEXT,
    contact_fax TEXT,
    contact_email TEXT,
    contact_www TEXT,
    contact_twitter TEXT,
    contact_youtubeUrl TEXT,
    contact_facebook TEXT,
    contact_blogUrl TEXT,
    contact_linkedIn TEXT
);

CREATE TABLE pois (
    id INTEGER PRIMARY KEY,
    name TEXT
);

CREATE TABLE visitors (
    id INTEGER PRIMARY KEY,
    title TEXT,
    firstNames TEXT,
    lastNames TEXT,
    companyName TEXT,
    jobTitle TEXT,
    fullDescription TEXT,
    contact_email TEXT,
    contact_fax TEXT,
    contact_telephone TEXT,
    contact_telephone2 TEXT,
    contact_www TEXT,
    contact_blogUrl TEXT,
    contact_facebook TEXT,
    contact_linkedIn TEXT,
    contact_twitter TEXT,
    contact_youtubeUrl TEXT,
    address_address1 TEXT,
    address_address2 TEXT,
    address_address3 TEXT,
    address_country TEXT,
    address_county TEXT,
    address_postCode TEXT,
    address_town TEXT,
    mugShotUrl TEXT,
    visitorGroup TEXT
);

CREATE TABLE Tags (
    name TEXT,
    parent TEXT
);

CREATE TABLE QrCodeCustom (
    entityId INTEGER
);

-- The visitor's own data: agenda, bookmarks, favourites and notes.

CREATE TABLE agendaitems (
    id INTEGER PRIMARY KEY,
    relatedSubSession INTEGER,
    isWaitlisted INTEGER,
    runningTime_from INTEGER,
    runningTime_to INTEGER
);

CREATE TABLE favouriteSubSession (
    subsession INTEGER
);

CREATE TABLE favouritevisitors (
    relatedVisitor INTEGER,
    _namespace TEXT
);

CREATE TABLE notes (
    id INTEGER PRIMARY KEY,
    name TEXT,
    relatedSubSession INTEGER,
    relatedVisitor INTEGER,
    _namespace TEXT
);

-- Surveys and the visitor's submissions.

CREATE TABLE surveys (
    id INTEGER PRIMARY KEY,
    name TEXT,
    permissionGroup INTEGER,
    url TEXT,
    _id TEXT,
    importKey TEXT,
    importCameFrom TEXT,
    importBatch TEXT,
    modifiedBy TEXT,
    modifiedDate INTEGER,
    createdBy TEXT,
    createdDate INTEGER,
    hideFromSurveyWidget INTEGER,
    _namespace TEXT,
    _dataversion TEXT
);

CREATE TABLE visitorsurveys (
    id INTEGER PRIMARY KEY,
    visitor INTEGER,
    survey INTEGER,
    entityId TEXT,
    entityExposedName TEXT,
    submissionStatus INTEGER,
    submissionDate INTEGER,
    _id TEXT,
    importKey TEXT,
    importCameFrom TEXT,
    importBatch TEXT,
    modifiedBy TEXT,
    modifiedDate INTEGER,
    createdBy TEXT,
    createdDate INTEGER,
    _namespace TEXT,
    _dataversion TEXT
);

-- Access control: which visitor groups may perform which action in a permission group.

CREATE TABLE permissiongroups (
    id INTEGER PRIMARY KEY,
    permissionFailureMessage TEXT
);

CREATE TABLE permissiongroups_rules (
    permissiongroups_id INTEGER,
    action TEXT,
    visitorGroup TEXT
);

-- Gamification: games, their trophies, and the signed-in player's points per trophy.

CREATE TABLE games (
    id INTEGER PRIMARY KEY
);

CREATE TABLE trophies (
    id INTEGER PRIMARY KEY,
    game INTEGER,
    name TEXT,
    icon TEXT,
    maxThresholdValue INTEGER
);

CREATE TABLE playertrophies (
    trophy INTEGER,
    totalTrophyPoints INTEGER
);
