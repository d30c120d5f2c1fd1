-- Makes assets/gujaratibhajanavali, the database that DataBaseHalper copies on first start:
--   sqlite3 src/main/assets/gujaratibhajanavali < src/main/db/gujaratibhajanavali.sql
-- Titles and texts are placeholders: a group word and a number.
-- user_version is DataBaseHalper's Database_version, so a fresh copy is not upgraded again.
PRAGMA user_version = 4;

CREATE TABLE Bhajan_Table (bhajanid INTEGER PRIMARY KEY, bhajantitle TEXT, bhajandesc TEXT, bhakt TEXT, fav INTEGER DEFAULT 0);
CREATE TABLE Aarti_Table (aarti_id INTEGER PRIMARY KEY, aarti_title TEXT, aarti_desc TEXT, fav INTEGER DEFAULT 0);
CREATE TABLE Chalisa_Table (chalisa_id INTEGER PRIMARY KEY, chalisa_title TEXT, chalisa_desc TEXT, fav INTEGER DEFAULT 0);

-- Bhajan_Desc adds 1, 92 and 231 to list positions: mira runs 1 to 91, narshi 92 to 230, ganga from 231.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 240)
INSERT INTO Bhajan_Table (bhajanid, bhajantitle, bhajandesc, bhakt)
SELECT i, 'ભજન ' || i, 'ભજન ' || i || ' નું લખાણ',
       CASE WHEN i <= 91 THEN 'mira' WHEN i <= 230 THEN 'narshi' ELSE 'ganga' END FROM n;

WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 6)
INSERT INTO Aarti_Table (aarti_id, aarti_title, aarti_desc) SELECT i, 'આરતી ' || i, 'આરતી ' || i || ' નું લખાણ' FROM n;

WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 4)
INSERT INTO Chalisa_Table (chalisa_id, chalisa_title, chalisa_desc) SELECT i, 'ચાલીસા ' || i, 'ચાલીસા ' || i || ' નું લખાણ' FROM n;
