-- Stand-in for a store database of the shop system: the tables and columns the shop plugin reads, and one example shop.
-- Site 1 is the system site (its domain is the fallback); a shop's site has the shop's objectid as siteid.
CREATE TABLE object (objectid INT PRIMARY KEY, guid VARCHAR(64) NOT NULL, alias VARCHAR(255));
CREATE TABLE shop (shopid INT PRIMARY KEY);
CREATE TABLE site (siteid INT PRIMARY KEY, webserverscriptnamepart VARCHAR(255), currencyid CHAR(3), defaultpagesize INT,
    localeid VARCHAR(16), hassslcertificate INT, domainname VARCHAR(255));
CREATE TABLE shopcurrency (shopid INT, currencyid CHAR(3), isactivated INT, position INT);
CREATE TABLE sitelocalemap (siteid INT, localeid VARCHAR(16), position INT);

INSERT INTO object VALUES (1, '5A8B0C1D-0001-0000-0000-000000000001', 'System');
INSERT INTO site VALUES (1, NULL, NULL, NULL, NULL, 0, 'localhost');
INSERT INTO object VALUES (2, '5A8B0C1D-0002-0000-0000-000000000002', 'DemoShop');
INSERT INTO shop VALUES (2);
INSERT INTO site VALUES (2, 'DemoShop', 'EUR', 12, 'de_DE', 0, NULL);
INSERT INTO shopcurrency VALUES (2, 'EUR', 1, 1), (2, 'USD', 1, 2), (2, 'GBP', 0, 3);
INSERT INTO sitelocalemap VALUES (2, 'de_DE', 1), (2, 'en_GB', 2);
